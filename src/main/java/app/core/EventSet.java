package app.core;

import android.util.SparseArray;

/** The events that a player reported together: their flags and, for each one, when it happened. */
public class EventSet {
    /** The ids of the events in this set. */
    public FlagSet flags;
    /** The stamp of each event, keyed by its id. */
    public SparseArray eventTimes;
}
