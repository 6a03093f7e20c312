/*
 * Each thread sees its own Integer marker, which is null until that thread sets one.
 */
package app.core;

/**
 * Owns the thread-local value that marks which dispatcher wrapper runs the current thread's
 * coroutine.
 */
public final class ThreadStateOwner {

    public final ThreadLocal<Integer> threadLocal = new ThreadLocal<>();
}
