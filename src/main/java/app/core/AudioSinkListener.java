/*
 * A single callback that receives the exception raised by an audio sink.
 */
package app.core;

/** Told of the errors of an audio sink. */
public interface AudioSinkListener {

    void onAudioSinkError(Exception error);
}
