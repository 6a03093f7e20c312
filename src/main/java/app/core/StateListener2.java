package app.core;

/**
 * The typeface source of an editor's skeleton host: the editor's fonts, loaded by key.
 */
public interface StateListener2 extends TypefaceSource {
}
