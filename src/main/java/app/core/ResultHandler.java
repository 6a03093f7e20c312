package app.core;

/**
 * Waits for the outcome of a call and is resumed with it.
 */
public interface ResultHandler {

    void handleResult(Result result);
}
