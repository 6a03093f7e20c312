package app.core;

/**
 * A holder of process-wide composition state (such as {@link SharedStateHolder}); it marks the
 * classes whose state cells outlive a single composition.
 */
public interface StateOwner {
}
