/*
 * Rests on one chain of defaults that ends in apply, which throws. An implementation that
 * overrides invoke(arg) therefore answers invoke() with a null argument and onValue too.
 */
package app.core;

/**
 * A callable of no or one argument. An implementation overrides the form it answers (invoke(),
 * invoke(arg) or apply(arg)); the others hand on to it: invoke() calls invoke(null), invoke(arg)
 * calls apply(arg), and onValue(value) calls invoke(value). It is the files' Function1 too, so an
 * Invokable goes wherever a one-argument function is asked for.
 */
@SuppressWarnings("rawtypes")
public interface Invokable extends Function1 {
    default Object invoke() {
        return invoke(null);
    }

    @Override
    default Object invoke(Object arg) {
        return apply(arg);
    }

    @Override
    default Object apply(Object arg) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no argument");
    }

    /**
     * The result of invoke is dropped, so onValue suits callbacks that return nothing.
     */
    default void onValue(Object value) {
        invoke(value);
    }
}
