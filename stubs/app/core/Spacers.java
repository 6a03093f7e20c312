// Stand-in for Compose foundation's Spacer, which is not on the class path.
package app.core;

import android.view.View;

/**
 * An empty view whose modifier gives it its size.
 */
public final class Spacers {
    private Spacers() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        ComposeNodes.leaf(composer, modifier, View::new);
    }
}
