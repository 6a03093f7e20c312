/*
 * Lets a subclass react to each kind of remote player change. Every method is abstract, so a
 * subclass must implement all twelve, including ones it ignores. Each call passes the RemoteObject
 * that identifies the player; the progress and position calls add one int.
 */
package app.core;

/**
 * Receives the state changes of a remote player: events, buffering, progress, position, start,
 * stop, errors and state changes.
 */
public abstract class RemoteEventCallback {
    public abstract void onEvent(RemoteObject player, PlayerEvent event);

    public abstract void onEventCleared(RemoteObject player);

    public abstract void onBuffering(RemoteObject player);

    public abstract void onProgress(RemoteObject player, int progress);

    public abstract void onPositionChanged(RemoteObject player, int position);

    public abstract void onIdle(RemoteObject player);

    public abstract void onStarted(RemoteObject player);

    public abstract void onError(RemoteObject player);

    public abstract void onInitialized(RemoteObject player);

    public abstract void onBufferReset(RemoteObject player);

    public abstract void onStopped(RemoteObject player);

    public abstract void onStateChanged(RemoteObject player);
}
