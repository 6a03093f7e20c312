/*
 * A static holder of one FeatureSet, made when the class is loaded.
 */
package app.core;

/**
 * Holds the one feature registry of the app.
 */
public final class FeatureRegistry {
    public static final FeatureSet instance = new FeatureSet();

    private FeatureRegistry() {
    }
}
