package app.core;

/**
 * Callback that takes one int, the index of an entry to update.
 */
public interface IntListener {

    void accept(int indexToUpdate);

}
