/*
 * A single-method interface, so an output can be a lambda; PLACEHOLDER drops every seek map it
 * gets.
 */
package app.core;

/**
 * Where an extractor hands what it learns of the stream: here, the seek map that tells how to
 * seek in it. PLACEHOLDER takes the place of the output until init hands the real one.
 */
public interface ExtractorOutput {
    ExtractorOutput PLACEHOLDER = seekMap -> {
    };

    void seekMap(WrapperContext seekMap);
}
