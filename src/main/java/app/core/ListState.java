/*
 * Holds a lazy list's items through ValueState, together with the parts its layout is built with;
 * both modifiers start as EmptyModifier.INSTANCE, so they are never null until replaced.
 */
package app.core;

/**
 * The state of a lazy list: the items it shows (its value), and the modifiers, animator and
 * interaction source its layout is built with.
 */
public class ListState extends ValueState {
    public Object beyondBoundsInfo;
    public UiModifier remeasurementModifier = EmptyModifier.INSTANCE;
    public UiModifier awaitLayoutModifier = EmptyModifier.INSTANCE;
    /**
     * One animator belongs to each state; it is created with the state and never replaced.
     */
    public final ItemAnimator itemAnimator = new ItemAnimator();
    public Object interactionSource;
    public Object prefetchState;

    public ListState(Object items) {
        super(items);
    }

    /** Animates the placement of the items; its modifier draws the animations. */
    public static final class ItemAnimator {
        public UiModifier modifier = EmptyModifier.INSTANCE;
    }
}
