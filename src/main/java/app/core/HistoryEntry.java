package app.core;

/**
 * One entry of a recent-items list that keeps at most 20 entries.
 */
public class HistoryEntry {
}
