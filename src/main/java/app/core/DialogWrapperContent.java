/*
 * Composes the wrapped content inside a box aligned to the top start, on a surface modifier with a
 * fixed background colour and a rounded shape of 16.
 */
package app.core;

/**
 * The body of a dialog that shows other content, by kind (0: a sheet's content in a plain dialog,
 * on the sheet's colour).
 */
public final class DialogWrapperContent implements Function2 {
    public final ComposableLambda content;
    public final int kind;

    /** The byte only tells this form apart. */
    public DialogWrapperContent(ComposableLambda content, int kind, byte unused) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Modifier surface = androidx.compose.foundation.a.b(BaseModifier.INSTANCE, CoroutineLauncher.color(4279900698L),
                Shapes.rounded(16));
        ComposeNodes.layout((Composer) composer, new BoxMeasurePolicy(Alignments.TOP_START), surface,
                () -> content.invoke(composer, 0));
        return KotlinUnit.INSTANCE;
    }
}
