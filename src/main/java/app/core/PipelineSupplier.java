/*
 * Holds a context and an int kind exactly as passed. Unlike PipelineConfigBuilder, it does not
 * switch to the application context.
 */
package app.core;

import android.content.Context;

/**
 * Supplies the image views with the pipeline config they load through, made for the app context.
 */
public final class PipelineSupplier {
    public final Context context;
    public final int kind;

    public PipelineSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
