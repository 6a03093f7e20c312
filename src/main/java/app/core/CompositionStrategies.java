/*
 * Names a disposal strategy; the constructor is private, so DEFAULT is the only instance.
 */
package app.core;

/**
 * When a ComposeHostView disposes its composition. DEFAULT disposes it when the view leaves its
 * window.
 */
public final class CompositionStrategies {
    public static final CompositionStrategies DEFAULT = new CompositionStrategies("DisposeOnDetachedFromWindow");

    public final String name;

    private CompositionStrategies(String name) {
        this.name = name;
    }
}
