/*
 * Loads a drawable through AppCompatResources, which also handles vector drawables on older
 * platforms.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawable lookups that must succeed.
 */
public final class ThemeCompat {
    private ThemeCompat() {
    }

    public static Drawable requireDrawable(Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        // A null result becomes an IllegalArgumentException that names the resource id, so callers
        // never receive null.
        if (drawable == null) {
            throw new IllegalArgumentException("No drawable for resource " + resId);
        }
        return drawable;
    }
}
