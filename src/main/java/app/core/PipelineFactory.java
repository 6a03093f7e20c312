/*
 * Interface for a player's pipeline provider: it answers whether an int pair is supported, creates
 * a pipeline object from a context and a flag, and maps a long value.
 */
package app.core;

import android.content.Context;

/**
 * Makes the processing pipelines of a player: which input and output pairs it supports, a new
 * pipeline, and the timestamps that pass through it.
 */
public interface PipelineFactory {

    boolean supportsPair(int first, int second);

    Object createPipeline(Context context, boolean flag);

    long passthrough(long value);
}
