/*
 * Single-method callback that receives a CallbackEvent.
 */
package app.core;

public interface Callback4 {
    void onEvent(CallbackEvent event);
}
