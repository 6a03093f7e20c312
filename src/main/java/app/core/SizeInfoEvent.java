/*
 * Wraps a SizeInfo so it can be delivered to player listeners.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

/**
 * Tells a player listener that the video size changed (event 25).
 */
public final class SizeInfoEvent implements ListenerEvent {
    public final SizeInfo sizeInfo;

    public SizeInfoEvent(SizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    /**
     * The listener must be a Player.Listener; the rotation passed to VideoSize is always 0
     * degrees.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onVideoSizeChanged(new VideoSize(sizeInfo.width, sizeInfo.height, 0, sizeInfo.pixelWidthHeightRatio));
    }
}
