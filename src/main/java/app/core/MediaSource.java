package app.core;

/** A source of media that playback is started from; it reports a failure to load itself. */
public interface MediaSource {

    /** Throws the error that stopped the source from loading, if any. */
    void maybeThrowSourceError();
}
