/*
 * Exposes the Dispatcher that an implementing object provides.
 */
package app.core;

public interface Dispatchable {
    Dispatcher getDispatcher();
}
