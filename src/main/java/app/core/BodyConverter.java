package app.core;

/**
 * Converts the body of a web API request or response between its JSON text and the object it
 * stands for; a converter factory makes one per type.
 */
public interface BodyConverter {
}
