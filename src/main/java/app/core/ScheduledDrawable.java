package app.core;

import android.graphics.drawable.Drawable;

/** A drawable that schedules its own redraws. */
public abstract class ScheduledDrawable extends Drawable {
}
