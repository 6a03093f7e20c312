/*
 * Callback interface that receives each PlayerEvent through its single onEvent method.
 */
package app.core;

public interface StateListener {
    void onEvent(PlayerEvent playerEvent);
}
