package app.core;

/**
 * A command callback that wants no answer.
 */
public final class NoOpCallback {
}
