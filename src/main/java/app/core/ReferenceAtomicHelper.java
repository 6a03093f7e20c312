/*
 * Compare-and-set on SettableState's listeners, value and waiters fields, each done under the
 * future's own monitor. A call writes and returns true only when the field is identical (==) to
 * expect. The two waiter setters write their field directly without taking the lock.
 */
package app.core;

public final class ReferenceAtomicHelper extends AppHelpers2 {
    @Override
    public final boolean checkFontPair(SettableState future, ListenerNode expect, ListenerNode update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean checkValuePair(SettableState future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean checkRangePair(SettableState future, WaiterNode expect, WaiterNode update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final void onPairEvent(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    @Override
    public final void onThreadEvent(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }
}
