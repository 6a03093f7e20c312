/*
 * A one-method interface for a registration that unregisters itself.
 */
package app.core;

/**
 * A registration that can take itself out again.
 */
public interface DeferredHandler {
    void removeSelf();
}
