/*
 * Mutable accumulator for an ExportResult: fields are set as the export goes, build copies them
 * into a new result, and reset starts over.
 */
package app.core;

/** Builds an export's result: the inputs processed, the encoders, the optimisation and the error. */
public class ExportResultBuilder {
    /**
     * Declared as Object but cast to Collector in build, so assigning anything else fails there
     * with ClassCastException.
     */
    public Object itemsBuilder = new Collector(4);
    public String audioEncoderName;
    public String videoEncoderName;
    public int optimizationResult;
    public Exception exportError;

    public void reset() {
        // reset replaces the collector instead of clearing it, so nothing collected before is
        // carried into the next result.
        itemsBuilder = new Collector(4);
        audioEncoderName = null;
        videoEncoderName = null;
        optimizationResult = 0;
        exportError = null;
    }

    public ExportResult build() {
        // The items are copied into a new ArrayList, so results built earlier are not affected by
        // later additions.
        return new ExportResult(new java.util.ArrayList<Object>(((Collector) itemsBuilder).build()), audioEncoderName, videoEncoderName, optimizationResult, exportError);
    }
}
