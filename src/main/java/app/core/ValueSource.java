/*
 * Source exposing a current value through get and a related ViewState through getState.
 */
package app.core;

public interface ValueSource {
    Object get();
    ViewState getState();
}
