package app.core;

/** The store that a context component depends on. */
public interface StoreDependency {
}
