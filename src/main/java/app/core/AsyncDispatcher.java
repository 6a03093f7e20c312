package app.core;

/**
 * A {@link Dispatcher4} whose commands may run off the main thread: with the async track selector
 * flag on, a {@link RunnableTask2} retries them on the background executor.
 */
public interface AsyncDispatcher extends Dispatcher4 {
}
