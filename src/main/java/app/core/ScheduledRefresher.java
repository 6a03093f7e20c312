/*
 * Anything a scheduler calls refresh on; the interface sets no rule on thread or timing.
 */
package app.core;

/**
 * Something refreshed on a schedule.
 */
public interface ScheduledRefresher {

    void refresh();
}
