package app.core;

/**
 * Hands a pair of values on to its listener ({@link TaskRunner} kind 0).
 */
public final class ValueForwarder {
    public final Listener listener;

    public ValueForwarder(Listener listener) {
        this.listener = listener;
    }

    /** Told each pair of values. */
    public interface Listener {
        void onValues(Object first, Object second);
    }
}
