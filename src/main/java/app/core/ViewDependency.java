package app.core;

/** The view part that a context component depends on. */
public interface ViewDependency {
}
