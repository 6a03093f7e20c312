/*
 * Adapts a per-char test to ObjectPredicate: apply unboxes its argument, which must therefore be a
 * Character.
 */
package app.core;

public abstract class CharPredicate implements ObjectPredicate {
    public abstract boolean matchesChar(char c);

    @Override // app.core.ObjectPredicate
    public final boolean apply(Object obj) {
        return matchesChar(((Character) obj).charValue());
    }
}
