package app.core;

/**
 * The options of a media source, by name.
 */
public final class SourceOptions extends java.util.HashMap<String, Object> {
}
