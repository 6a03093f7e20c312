/*
 * A one-method callback; implementers reload their content when reload is called.
 */
package app.core;

/**
 * A screen part whose content is reloaded once a pending change lands.
 */
public interface PendingReload {

    void reload();
}
