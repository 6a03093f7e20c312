package app.core;

/**
 * Stands between an extractor and the output it feeds, together with the timeline that the
 * extracted samples are placed on.
 */
public final class ExtractorOutputAdapter {

    /** The output that tracks and the seek map go to. */
    public final Object output;

    /** The timestamp adjuster of the stream. */
    public final Object timeline;

    public ExtractorOutputAdapter(Object output, Object timeline) {
        this.output = output;
        this.timeline = timeline;
    }
}
