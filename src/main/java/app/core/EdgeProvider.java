package app.core;

/**
 * Supplies the alpha values of a draw node's effect for each kind of interaction; the node keeps
 * it for the effect that it draws.
 */
public interface EdgeProvider {
}
