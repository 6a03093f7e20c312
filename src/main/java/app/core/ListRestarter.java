/*
 * Holds every argument of a lazy list composition, including its three flag words, and on restart
 * calls the lazy list again with them.
 */
package app.core;

/**
 * Composes a lazy list again with the arguments it was composed with, when its group is
 * invalidated.
 */
public final class ListRestarter implements Function2 {
    public final UiModifier modifier;
    public final ListState state;
    public final ContentPadding contentPadding;
    public final boolean isVertical;
    public final FlingConfig flingBehavior;
    public final boolean userScrollEnabled;
    public final ScrollEffect overscrollEffect;
    public final HorizontalAlignment horizontalAlignment;
    public final VerticalArrangement verticalArrangement;
    public final VerticalAlignment verticalAlignment;
    public final HorizontalArrangement horizontalArrangement;
    public final ListContent content;
    /**
     * changed, changed1 and defaults are kept as given at composition.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ListRestarter(UiModifier modifier, ListState state, ContentPadding contentPadding, boolean isVertical, FlingConfig flingBehavior, boolean userScrollEnabled, ScrollEffect overscrollEffect, HorizontalAlignment horizontalAlignment, VerticalArrangement verticalArrangement, VerticalAlignment verticalAlignment, HorizontalArrangement horizontalArrangement, ListContent content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.isVertical = isVertical;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object combine(Object composer, Object changedArg) {
        // The lowest bit of changed is set on each restart, the same as LazyLayoutRestart does,
        // while changed1 and defaults pass on unchanged.
        MediaUtils.lazyList(modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, overscrollEffect, horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement, content, (GroupComposer) composer, changed | 1, changed1, defaults);
        return KotlinUnit.INSTANCE;
    }
}
