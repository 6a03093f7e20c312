package app.core;

/**
 * The registry of the features that the app checks.
 */
public class FeatureSet {
}
