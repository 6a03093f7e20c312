/*
 * invoke ignores its scope and changed arguments: it calls content with the composer and a changed
 * value of 0, then returns Unit, the value a Kotlin function with no result gives back.
 */
package app.core;

/**
 * Composable content that wraps other content, by kind: 2 is the body of a bottom sheet, called
 * with the sheet's column scope, which shows the content it wraps.
 */
public final class WrappedContent implements Function3 {
    public final int kind;
    public final ComposableLambda content;

    public WrappedContent(int kind, ComposableLambda content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        content.invoke(composer, 0);
        return KotlinUnit.INSTANCE;
    }
}
