/*
 * Holds shared layout constants for composition hosts. The params object is one shared instance,
 * so changing its fields affects every holder of it.
 */
package app.core;

import android.view.ViewGroup;

/**
 * Layout values shared by the composition hosts.
 */
public final class ComposeLayouts {
    /** The layout params a composition view is added with: wrapping its content both ways. */
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private ComposeLayouts() {
    }
}
