package app.core;

/**
 * A stored project row as the project list reads it: the row keeps the project as JSON.
 */
public interface RequestType extends Entity {
}
