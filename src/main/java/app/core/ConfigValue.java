package app.core;

/**
 * A configuration entry of a consent request or response; the pair that holds it gives its source
 * and index.
 */
public final class ConfigValue {
}
