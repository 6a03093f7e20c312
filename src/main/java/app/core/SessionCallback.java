/*
 * Marks session callbacks as a CallbackBase subtype without adding methods.
 */
package app.core;

public interface SessionCallback extends CallbackBase {}
