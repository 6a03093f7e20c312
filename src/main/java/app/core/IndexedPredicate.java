/*
 * Acts as a Kotlin Function1 filter whose test is chosen by mode.
 */
package app.core;

/**
 * A test on one value of a sequence; the mode picks it. Mode 20 keeps values that are not null.
 */
public final class IndexedPredicate implements kotlin.jvm.functions.Function1<Object, Boolean> {
    public final int mode;

    public IndexedPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public Boolean invoke(Object value) {
        if (mode == 20) {
            return value != null;
        }
        // Any other mode fails when the predicate is first invoked, not when it is built.
        throw new IllegalStateException("Unknown predicate mode " + mode);
    }
}
