// Stand-in for Compose foundation's Image, which is not on the class path.
package app.core;

import android.widget.ImageView;

/**
 * An image as an ImageView of the painter's drawable, at the given alpha.
 */
public final class Images {
    private Images() {
    }

    /**
     * alignment and contentScale are ignored, unlike in Compose's Image.
     */
    public static void image(Painter painter, String contentDescription, Modifier modifier, Object alignment,
            Object contentScale, float alpha, Composer composer, int changed, int mask) {
        ImageView view = ComposeNodes.leaf(composer, modifier, ImageView::new);
        view.setImageResource(painter.resId);
        view.setContentDescription(contentDescription);
        view.setAlpha(alpha);
    }
}
