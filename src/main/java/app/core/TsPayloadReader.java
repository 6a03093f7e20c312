/*
 * Receives the packet payloads of one PID through consume, in stream order; seek resets it after
 * the reader jumps.
 */
package app.core;

/**
 * Reads the payload of the transport stream packets of one PID. consume gets one packet's payload
 * with its flags (1: a payload unit starts in it, 2: the random access indicator is set); seek
 * drops whatever was half read.
 */
public interface TsPayloadReader {
    void seek();

    void consume(int flags, ParsableByteArray data);
}
