/*
 * A restart block that runs AppHelpers2.observedStateContent again with the model, modifier and
 * content it captured when it was made.
 */
package app.core;

/**
 * Composes the content that follows a model's current key again, with the arguments it was
 * composed with.
 */
public final class StatefulRestartLambda implements Function2 {
    public final KeyedContentModel model;
    public final UiModifier modifier;
    public final ComposableBlock content;
    public final int changed;
    public final int kind;

    public StatefulRestartLambda(KeyedContentModel model, UiModifier modifier, ComposableBlock content, int changed, int kind) {
        this.model = model;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object combine(Object composer, Object changedArg) {
        // The saved changed flags are reused with the lowest bit set, which Compose uses to force
        // the content to run again; for example 0b0110 becomes 0b0111. The changedArg of this call
        // and kind are not read.
        AppHelpers2.observedStateContent(model, modifier, content, (UiComposer) composer, changed | 1);
        return KotlinUnit.INSTANCE;
    }
}
