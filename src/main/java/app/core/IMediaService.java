/*
 * Binder interface giving a media session's token, playback state, queue, metadata strings,
 * duration, extras and icon, plus one setter that takes a Bundle of options.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMediaService extends IInterface {
    RemoteObject getSessionToken();

    PlaybackStateData getPlaybackState();

    List getQueue();

    String getAlbum();

    String getArtist();

    List getChildren();

    RatingInfo getRating();

    String getTitle();

    String getSubtitle();

    String getDescription();

    double getDuration();

    ExtrasInfo getExtras();

    String getUri();

    RemotePlayerControl getMetadata();

    RemoteObject getIcon();
    void setOptions(Bundle bundle);

}
