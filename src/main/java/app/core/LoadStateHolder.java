/*
 * Mutable holder of a load state code and two sizes, built either from LoadStates or set directly.
 */
package app.core;

public final class LoadStateHolder {
    public int initialLoadSize;
    public int prefetchDistance;
    public int state;


    /**
     * Flags are checked in the order ended, suspended, idle. Ended gives state 3, suspended gives
     * 2 and idle gives 0, each with zero sizes. Otherwise the state is 1, with current as
     * initialLoadSize and total as prefetchDistance.
     */
    public static LoadStateHolder fromLoadStates(LoadStates loadStates) {
        int type;
        if (loadStates.ended) {
            type = 3;
            return new LoadStateHolder(type, 0, 0);
        } else if (loadStates.suspended) {
            type = 2;
            return new LoadStateHolder(type, 0, 0);
        } else {
            boolean flag = loadStates.idle;
            if (flag) {
                type = 0;
                return new LoadStateHolder(type, 0, 0);
            } else {
                int prefetch = loadStates.current;
                int backward = loadStates.total;

                type = 1;
                return new LoadStateHolder(type, prefetch, backward);
            }
        }
    }

    /**
     * True only for state 1, the state fromLoadStates uses when none of the three flags is set.
     */
    public boolean isLoading() {
        return this.state == 1;
    }

    public LoadStateHolder() {
        this.state = 0;
        this.prefetchDistance = 0;
        this.initialLoadSize = 0;
    }


    public LoadStateHolder(int state, int initialLoadSize, int prefetchDistance) {
        this.state = state;
        this.initialLoadSize = initialLoadSize;
        this.prefetchDistance = prefetchDistance;
    }

    public LoadStateHolder(int state) {
    }

    /**
     * The flag argument is not stored.
     */
    public LoadStateHolder(int state, int prefetchDistance, int initialLoadSize, boolean flag) {
        this.state = state;
        this.prefetchDistance = prefetchDistance;
        this.initialLoadSize = initialLoadSize;
    }

    /**
     * initialLoadSize is three times state, so state 2 gives 6. A prefetchDistance of 0 throws
     * IllegalArgumentException after the fields are set.
     */
    public LoadStateHolder(int state, int prefetchDistance) {
        this.state = state;
        this.prefetchDistance = prefetchDistance;
        this.initialLoadSize = state * 3;
        if (prefetchDistance == 0) {
            String message = "Placeholders and prefetch are the only ways to trigger loading of more data in PagingData, so either placeholders must be enabled, or prefetch distance must be > 0.";
            throw new IllegalArgumentException(message);
        }
    }
}
