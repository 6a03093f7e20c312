/*
 * Maps one path object to another form; both sides are untyped Objects.
 */
package app.core;

/**
 * Turns a stored file path into the form a caller needs, such as an image URI.
 */
public interface PathMapper {
    Object map(Object path);
}
