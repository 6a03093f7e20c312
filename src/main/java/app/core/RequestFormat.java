package app.core;

/**
 * The media format an ad request accepts.
 */
public interface RequestFormat {
}
