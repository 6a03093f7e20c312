/*
 * Composes a group again by calling one of two AppHelpers2 functions with the saved arguments. The
 * constructor used decides which fields are set: the draw constructor leaves first null, and the
 * key constructor leaves onDraw null and fixes kind at 0.
 */
package app.core;

/**
 * Composes a group again with the arguments it was composed with: a drawing of a modifier's
 * content (kind 2), or keyed content (made with a key).
 */
public final class RestartLambda implements Function2 {
    public final Object first;
    public final UiModifier modifier;
    public final DrawCallback onDraw;
    public final int changed;
    public final int kind;

    public RestartLambda(UiModifier modifier, DrawCallback onDraw, int changed, int kind) {
        this.first = null;
        this.modifier = modifier;
        this.onDraw = onDraw;
        this.changed = changed;
        this.kind = kind;
    }

    public RestartLambda(ContentKey key, UiModifier modifier, int changed) {
        this.first = key;
        this.modifier = modifier;
        this.onDraw = null;
        this.changed = changed;
        this.kind = 0;
    }

    @Override
    public Object combine(Object composer, Object changedArg) {
        // Kind 2 comes only from the four-argument constructor, so instances built with a key
        // always take the keyed branch with their stored ContentKey.
        if (kind == 2) {
            // The saved flags are passed on with their lowest bit set and their other bits
            // unchanged.
            AppHelpers2.drawModifierContent(modifier, onDraw, (UiComposer) composer, changed | 1);
        } else {
            AppHelpers2.keyedComposition((ContentKey) first, modifier, (UiComposer) composer, changed | 1);
        }
        // The result is always the Kotlin Unit value, so callers run this only for its effect.
        return KotlinUnit.INSTANCE;
    }
}
