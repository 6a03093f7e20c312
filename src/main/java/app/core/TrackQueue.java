package app.core;

/**
 * The queue of one track's samples in a chunk source's output (the role of media3's
 * SampleQueue): a track output that keeps what it is given until it is read.
 */
public interface TrackQueue extends Dispatcher5 {
}
