/*
 * Runs a layout's content in the caller's own group: the content object is cast to a two-argument
 * function and called with the composer and the change flags as given.
 */
package app.core;

/**
 * The composable that lays out its content. With the plain composer of this build the content
 * runs in place, in the caller's group.
 */
public final class LayoutComposables {
    private LayoutComposables() {
    }

    /**
     * Content that is not a kotlin Function2 fails here with a ClassCastException.
     */
    public static void layoutContent(Object content, UiComposer composer, int changed) {
        ((kotlin.jvm.functions.Function2) content).invoke(composer, changed);
    }
}
