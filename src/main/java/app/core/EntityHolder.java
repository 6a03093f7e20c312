package app.core;

/**
 * A stored template row: the row keeps the template as JSON.
 */
public interface EntityHolder extends Entity {
}
