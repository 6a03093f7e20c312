package app.core;

/**
 * A callable of no or one argument. An implementation overrides the form it answers (invoke(),
 * invoke(arg) or apply(arg)); the others hand on to it: invoke() calls invoke(null), invoke(arg)
 * calls apply(arg), and onValue(value) calls invoke(value).
 */
public interface Invokable {
    default Object invoke() {
        return invoke(null);
    }

    default Object invoke(Object arg) {
        return apply(arg);
    }

    default Object apply(Object arg) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no argument");
    }

    default void onValue(Object value) {
        invoke(value);
    }
}
