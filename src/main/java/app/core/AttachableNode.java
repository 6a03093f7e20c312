package app.core;

/**
 * A modifier node that can be attached to a layout element, and through it to a view.
 */
public interface AttachableNode {
}
