package app.core;

/**
 * The measuring scope of a layout node's modifier.
 */
public interface NodeLayoutScope extends LayoutScope {
}
