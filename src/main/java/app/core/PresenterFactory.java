package app.core;

/** Makes the presenter of a context presenter. */
public interface PresenterFactory {
}
