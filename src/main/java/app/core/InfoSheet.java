/*
 * Declares the one call by which a sheet dismisses itself.
 */
package app.core;

/**
 * A bottom sheet that tells the user something; its close button dismisses it.
 */
public interface InfoSheet {
    void dismissSheet();
}
