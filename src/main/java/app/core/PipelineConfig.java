/*
 * Pipeline settings copied from a PipelineConfigBuilder. Only its context is carried over, and
 * that context is already the application context.
 */
package app.core;

import android.content.Context;

/**
 * The settings of the image pipeline, built from a {@link PipelineConfigBuilder}.
 */
public final class PipelineConfig {
    public final Context context;

    public PipelineConfig(PipelineConfigBuilder builder) {
        this.context = builder.context;
    }
}
