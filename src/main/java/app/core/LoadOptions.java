package app.core;

/**
 * The options that a load runs with; a decoder reads them while it decodes.
 */
public final class LoadOptions {
}
