// Stand-in for Compose material's Icon, which is not on the class path.
package app.core;

import android.widget.ImageView;

/**
 * An icon as an ImageView of the painter's drawable, tinted when a tint is given.
 */
public final class Icons {
    private Icons() {
    }

    public static void icon(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        ImageView view = ComposeNodes.leaf(composer, modifier, ImageView::new);
        view.setImageResource(painter.resId);
        view.setContentDescription(contentDescription);
        if (tint != TintColors.DEFAULT && tint != 0) {
            view.setColorFilter(DefaultColor.toArgb(tint));
        } else {
            view.clearColorFilter();
        }
    }
}
