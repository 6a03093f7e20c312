/*
 * Wraps a ValueSource so that invoke passes the source's current value to a ValueTarget's apply
 * and returns the result.
 */
package app.core;

public final class SingleArgFunction extends AbstractFunction implements Invokable {
    public final int mode;
    public final ValueSource source;

    public SingleArgFunction(ValueSource source, int mode) {
        super(1);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke(Object target) {
        // The source value is read at call time, not at construction, so later changes are seen.
        return this.mode != 0 ? ((ValueTarget) target).apply(this.source.value) : ((ValueTarget) target).apply(this.source.value);
    }
}
