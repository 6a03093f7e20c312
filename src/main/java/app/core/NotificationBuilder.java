/*
 * Mutable notification builder that collects content, icons, actions, style and flags. build()
 * hands the builder to a BuilderContext that produces a platform Notification.Builder. An attached
 * style is applied before building, and its getUserAgent string is stored in the built
 * notification's extras under the compat-template key. setStyle links the style back to this
 * builder, and setLargeIcon shrinks oversized bitmaps on older releases before wrapping them as an
 * icon.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

public final class NotificationBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public int priority;
    public PlayerBase style;
    public Bundle extras;
    public final ArrayList actions = new ArrayList<>();
    public final ArrayList invisibleActions = new ArrayList<>();
    public final ArrayList people = new ArrayList<>();
    public boolean showWhen = true;
    public boolean localOnly = false;
    public int color = 0;
    public int visibility = 0;
    /**
     * Holds the fields set directly by this class: when, stream type, and the flags changed by
     * setAutoCancel.
     */
    public final Notification notification = new Notification();
    public final Context context;
    public String channelId;
    public int groupAlertBehavior;
    public final ArrayList personList;
    public final boolean allowContextualActions;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The timestamp defaults to construction time, and the stream type starts at -1.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        groupAlertBehavior = 0;
        personList = new ArrayList<>();
        allowContextualActions = true;
    }

    /**
     * Caps text at 5120 characters, so a 6000-character title is cut to its first 5120. Null and
     * shorter text pass through unchanged.
     */
    public static CharSequence limitCharSequenceLength(CharSequence charSequence) {
        return (charSequence == null || charSequence.length() <= 5120) ? charSequence : charSequence.subSequence(0, 5120);
    }

    public final Notification build() {
        BuilderContext builderContext = new BuilderContext(this);
        NotificationBuilder notificationBuilder = (NotificationBuilder) builderContext.owner;
        PlayerBase appliedStyle = notificationBuilder.style;
        // The style is applied before the platform builder is built, so anything it sets on the
        // context reaches the result.
        if (appliedStyle != null) {
            appliedStyle.applyTo(builderContext);
        }
        Notification.Builder builder = (Notification.Builder) builderContext.builder;
        int sdkInt = Build.VERSION.SDK_INT;
        Notification built;
        // From API 24 up the builder is built directly, and both upper branches do the same. Below
        // 24 the context's extras are set on the builder first.
        if (sdkInt >= 26) {
            built = builder.build();
        } else if (sdkInt >= 24) {
            built = builder.build();
        } else {
            builder.setExtras((Bundle) builderContext.extras);
            built = builder.build();
        }
        if (appliedStyle != null) {
            notificationBuilder.style.getClass();
        }
        if (appliedStyle != null) {
            BaseBundle builtExtras = built.extras;
            if (builtExtras != null) {
                builtExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", appliedStyle.getUserAgent());
            }
        }
        return built;
    }

    public final void setAutoCancel(boolean z) {
        Notification notification = this.notification;
        if (z) {
            // 16 is Notification.FLAG_AUTO_CANCEL, and -17 is its complement, which clears only
            // that bit.
            notification.flags |= 16;
        } else {
            notification.flags &= -17;
        }
    }

    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat;
        // A null bitmap clears the large icon.
        if (bitmap == null) {
            iconCompat = null;
        } else {
            // Below API 27 an oversized bitmap is scaled by the smaller of the two limit ratios,
            // keeping its aspect ratio. For example, 256x256 limits and a 512x128 bitmap give
            // min(0.5, 2.0) = 0.5, so it becomes 256x64. Math.max(1, …) keeps a zero-size side
            // from being a divisor.
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = this.context.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                    double min = Math.min((double) dimensionPixelSize / Math.max(1, bitmap.getWidth()), (double) dimensionPixelSize2 / Math.max(1, bitmap.getHeight()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * min), (int) Math.ceil(bitmap.getHeight() * min), true);
                }
            }
            PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
            bitmap.getClass();
            // Type 1 is IconCompat's bitmap type, with the bitmap held in mObj1.
            IconCompat iconCompat2 = new IconCompat(1);
            iconCompat2.mObj1 = bitmap;
            iconCompat = iconCompat2;
        }
        this.largeIcon = iconCompat;
    }

    public final void setStyle(PlayerBase style) {
        // Passing the current style does nothing. Otherwise the style's target is pointed here;
        // the recursive call then returns at once because this.style already equals style, so the
        // two-way link is set without looping. The style must be non-null since its target is
        // read.
        if (this.style != style) {
            this.style = style;
            if (((NotificationBuilder) style.target) != this) {
                style.target = this;
                setStyle(style);
            }
        }
    }
}
