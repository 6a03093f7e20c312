/*
 * Declares three analytics action kinds: QUERY, VIEW and CLICK.
 */
package app.core;

public enum AnalyticsAction {
    QUERY,
    VIEW,
    CLICK
}
