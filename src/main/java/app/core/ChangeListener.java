package app.core;

/** Interface for {@link ChangeEvent} listeners. */
public interface ChangeListener extends BaseListener {
    /**
     * Receives each ChangeEvent. This is the only method added to BaseListener.
     */
    void onChange(final ChangeEvent event);
}
