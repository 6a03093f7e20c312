/*
 * Routes remote player callbacks onto four listeners. Events and errors go to errorListener,
 * buffering callbacks to bufferListener, start to playbackListener, and stop and state changes to
 * stateListener. Progress, position, idle and initialized callbacks are accepted and ignored. The
 * msgTypeSector constructor argument is not kept.
 */
package app.core;

public final class PlaybackEventListener extends RemoteEventCallback {
    public final StateListener stateListener;
    public final PlaybackListener playbackListener;
    public final BufferListener bufferListener;
    public final ErrorListener errorListener;

    public PlaybackEventListener(MessageSector msgTypeSector, StateListener stateListener, PlaybackListener playbackListener, BufferListener bufferListener, ErrorListener errorListener) {
        super();
        this.stateListener = stateListener;
        this.playbackListener = playbackListener;
        this.bufferListener = bufferListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onEvent(RemoteObject player, PlayerEvent event) {
        // Each event is forwarded as received, and onEventCleared reports null so the listener can
        // drop the previous event.
        errorListener.report(event);
    }

    @Override
    public void onEventCleared(RemoteObject player) {
        errorListener.report(null);

    }

    @Override
    public void onBuffering(RemoteObject player) {
        bufferListener.beginBuffering();
    }

    @Override
    public void onProgress(RemoteObject p0, int p1) {

    }

    @Override
    public void onPositionChanged(RemoteObject p0, int p1) {

    }

    @Override
    public void onIdle(RemoteObject player) {

    }

    @Override
    public void onStarted(RemoteObject player) {
        playbackListener.start();
    }

    @Override
    public void onError(RemoteObject player) {
        errorListener.reportError();
    }

    @Override
    public void onInitialized(RemoteObject player) {

    }

    @Override
    public void onBufferReset(RemoteObject player) {
        // A buffer reset returns the buffer listener to the DEFAULT mode.
        bufferListener.setMode(BufferMode.DEFAULT);
    }

    @Override
    public void onStopped(RemoteObject player) {
        // A stop passes the fixed state code 4.
        stateListener.setState(4);
    }

    @Override
    public void onStateChanged(RemoteObject player) {
        stateListener.notifyChanged();
    }
}
