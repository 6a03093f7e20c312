/*
 * The contract between a stream reader and whatever consumes its tracks.
 */
package app.core;

/**
 * Where an extractor's tracks go (the role of media3's ExtractorOutput): openTrack gives the
 * output of one track, finishTracks says no more tracks follow, and setSeekMap tells how to seek
 * in the stream.
 */
public interface TrackHost {
    /**
     * Returns the Dispatcher5 that receives the data for track id of the given type.
     */
    Dispatcher5 openTrack(int id, int type);

    void finishTracks();

    void setSeekMap(SeekTable seekMap);
}
