/*
 * Static holder of the pipeline config. The config is null until the first initialize call, and
 * each later call overwrites it under the class lock.
 */
package app.core;

/**
 * Holds the image pipeline's config once it is initialized; a later call replaces it.
 */
public final class PipelineRegistry {
    public static PipelineConfig config;

    private PipelineRegistry() {
    }

    public static synchronized void initialize(PipelineConfig newConfig) {
        config = newConfig;
    }

}
