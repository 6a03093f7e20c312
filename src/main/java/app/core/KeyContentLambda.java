/*
 * A two-argument function that ignores both its composer and changed arguments and always returns
 * the key it was built with.
 */
package app.core;

/**
 * The content composed for one key, handed the key.
 */
public final class KeyContentLambda implements Function2 {
    public final ContentKey key;
    public final int kind;

    public KeyContentLambda(ContentKey key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        return key;
    }
}
