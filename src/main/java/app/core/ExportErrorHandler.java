/*
 * Holder of a QueryParamsBuilder and a RangeBase given at construction; it has no behaviour of its
 * own.
 */
package app.core;

/** Handles an export's failure: the export's parameters and the encoder names range. */
public class ExportErrorHandler {
    public final QueryParamsBuilder paramsBuilder;
    public final RangeBase range;

    public ExportErrorHandler(QueryParamsBuilder paramsBuilder, RangeBase range) {
        this.paramsBuilder = paramsBuilder;
        this.range = range;
    }
}
