package app.core;

/**
 * A node that holds child nodes ({@link NodeBase}); children keep a link to it.
 */
public interface ParentNode {
}
