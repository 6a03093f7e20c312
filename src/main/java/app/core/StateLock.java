/*
 * Non-reentrant acquire strategy: tryAcquire succeeds only while the shared LockState is 0.
 * release resets it to 0 unconditionally under the same monitor.
 */
package app.core;

public final class StateLock extends AcquireStrategy {

    @Override
    public final boolean tryAcquire(LockState lockState) {
        synchronized (lockState) {
            if (lockState.state != 0) {
                return false;
            }
            // -1 marks the state as taken.
            lockState.state = -1;
            return true;
        }
    }

    @Override
    public final void release(LockState lockState) {
        synchronized (lockState) {
            lockState.state = 0;
        }
    }
}
