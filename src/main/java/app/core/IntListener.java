package app.core;

/**
 * Callback that takes one int, the index of an entry to update.
 */
public interface IntListener {

    void accept(int indexToUpdate);

    /** The same call under the name that screens override; by default it is {@link #accept}. */
    default void onItemSelected(int position) {
        accept(position);
    }

}
