/*
 * Exposes one value, the key of the request the screen is waiting on, which reply handlers compare
 * against.
 */
package app.core;

/**
 * A screen that shows paged data; only replies to its current request key are delivered.
 */
public interface PagedScreen {
    String getCurrentRequestKey();
}
