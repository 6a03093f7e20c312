package app.core;

/** A dependency of a context service or component. */
public interface ServiceDependency {
}
