/*
 * Holds a volatile value with an identity-based conditional swap. A null expected always replaces
 * the value.
 */
package app.core;

/**
 * A value that observers follow; updateState swaps it for a new one when it still holds the
 * expected one, or always when expected is null.
 */
public class MutableStateHolder {
    public volatile Object value;

    public MutableStateHolder(Object value) {
        this.value = value;
    }

    public synchronized boolean updateState(Object expected, Object update) {
        // Expected is compared by identity, not equals, and the check and the write happen
        // together under the instance lock.
        if (expected != null && expected != value) {
            return false;
        }
        value = update;
        return true;
    }
}
