/*
 * Immutable snapshot of load progress, in which current and total count items; create gives the
 * idle, empty starting point.
 */
package app.core;

/**
 * Where a load stands. For a paged list: the refresh state, and whether the source ended, is
 * suspended or idle, with the items loaded so far (current) of total. For an ad request: the
 * default, created by {@link #create()}, before any load ran.
 */
public final class LoadStates {
    public final FlagBase refresh;
    public final boolean ended;
    public final boolean suspended;
    public final boolean idle;
    public final int current;
    public final int total;

    public LoadStates(FlagBase refresh, boolean ended, boolean suspended, boolean idle, int current, int total) {
        this.refresh = refresh;
        this.ended = ended;
        this.suspended = suspended;
        this.idle = idle;
        this.current = current;
        this.total = total;
    }

    /**
     * The state before anything loaded: idle, nothing counted.
     */
    public static LoadStates create() {
        // No refresh state yet (null), neither ended nor suspended, idle, and 0 of 0 items, so
        // callers must allow a null refresh.
        return new LoadStates(null, false, false, true, 0, 0);
    }
}
