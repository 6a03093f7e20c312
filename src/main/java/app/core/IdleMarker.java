/*
 * An idle state compared by value: two markers are equal exactly when their end-of-list flags
 * match.
 */
package app.core;

/** The load state when no load runs; its flag is whether the end of the list was reached. */
public final class IdleMarker extends FlagBase {

    public IdleMarker(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdleMarker && ((IdleMarker) obj).enabled == enabled;
    }

    @Override
    public int hashCode() {
        // Uses the same constants as Boolean.hashCode, which keeps hashing consistent with equals.
        return enabled ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "NotLoading(endOfPaginationReached=" + enabled + ")";
    }
}
