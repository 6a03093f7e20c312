/*
 * Load state whose value is a single flag, compared by that flag.
 */
package app.core;

/** The load state while a load runs; its flag is whether the end of the list was reached. */
public final class LoadingFlag extends FlagBase {

    public LoadingFlag(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another LoadingFlag with the same flag; a LoadingState is never equal,
        // since it is not a LoadingFlag.
        return obj instanceof LoadingFlag && ((LoadingFlag) obj).enabled == enabled;
    }

    @Override
    public int hashCode() {
        // The same values Boolean.hashCode gives, so equal flags give equal hashes.
        return enabled ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "Loading(endOfPaginationReached=" + enabled + ")";
    }
}
