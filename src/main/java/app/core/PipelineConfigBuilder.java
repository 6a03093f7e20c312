/*
 * Starts a pipeline configuration. It keeps only the passed context's application context, so a
 * short-lived Activity is not retained, and a null context throws NullPointerException.
 */
package app.core;

import android.content.Context;

/**
 * Collects the settings of the image pipeline before its {@link PipelineConfig} is built.
 */
public final class PipelineConfigBuilder {
    public final Context context;

    public PipelineConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
}
