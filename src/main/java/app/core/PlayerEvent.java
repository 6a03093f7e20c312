/*
 * Single-value event interface; get returns the carried value typed as Object.
 */
package app.core;

/**
 * An event that carries one value, read with get.
 */
public interface PlayerEvent {
    Object get();
}
