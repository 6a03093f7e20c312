package app.core;

/**
 * Gets the result of an ad request or of a permission request.
 */
public interface RequestCallback {
}
