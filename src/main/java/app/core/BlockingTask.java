/*
 * One blocking unit of work whose run call returns its result as an untyped Object.
 */
package app.core;

/**
 * A blocking piece of work that a coroutine runs on its own thread, interruptible by the
 * coroutine's cancellation; run gives its result.
 */
public interface BlockingTask {

    Object run();
}
