package app.core;

/**
 * A node of a layout tree that others can ask to be laid out again.
 */
public interface NodeDelegate {
}
