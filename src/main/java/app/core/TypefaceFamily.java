package app.core;

/**
 * A generic font family that text asks for, such as sans-serif.
 */
public class TypefaceFamily {
}
