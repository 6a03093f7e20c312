package app.core;

/** Reads the payload of the sections of a transport stream. */
public interface SectionConsumer {

    /** Prepares the consumer with the stream's timing, outputs and track ids. */
    void noOp(TimeOffsetAdjuster adjuster, TrackOutputFactory outputs, TrackIdSource ids);

    /** Consumes one complete section. */
    void consume(ParsableBytes data);
}
