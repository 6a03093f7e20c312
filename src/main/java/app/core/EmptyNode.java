/*
 * Concrete NodeBase subclass that adds no fields or behaviour of its own.
 */
package app.core;

public final class EmptyNode extends NodeBase {
}
