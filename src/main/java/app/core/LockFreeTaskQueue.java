/*
 * A lock-free queue of runnables built on a chain of cores, starting with one of capacity 8. The
 * current core sits in one volatile field that is changed only by compare-and-set. When a core can
 * no longer serve a call, the caller moves that field to core.next() and retries there. close
 * marks the queue so later adds fail.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    /**
     * Atomic access to _cur$volatile, the core every operation starts from.
     */
    public static final AtomicReferenceFieldUpdater cursorUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new QueueCore(8, false);

    public final boolean addLast(Runnable element) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = cursorUpdater;
            QueueCore core = (QueueCore) atomicReferenceFieldUpdater.get(this);
            // Status 0 means added and 2 means closed, so the add fails. Any status other than 1
            // retries on a fresh read of the cursor.
            int status = core.addLast(element);
            if (status == 0) {
                return true;
            }
            if (status != 1) {
                if (status == 2) {
                    return false;
                }
            } else {
                // the current core is full: move the cursor on to the next one
                QueueCore next = core.next();
                // The loop ends once the swap succeeds or another thread has already moved the
                // cursor off this core.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
                }
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = cursorUpdater;
            QueueCore core = (QueueCore) atomicReferenceFieldUpdater.get(this);
            // A false result means this core cannot be closed in place, so the cursor advances and
            // closing is retried on the next core.
            if (!core.close()) {
                QueueCore next = core.next();
                while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
                }
            } else {
                return;
            }
        }
    }

    public final int size() {
        QueueCore core = (QueueCore) cursorUpdater.get(this);
        long state = QueueCore.STATE.get(core);
        // The state packs two 30-bit indices, the lower at bits 0-29 and the upper at bits 30-59.
        // Their difference masked to 30 bits is the count, even after wrapping. E.g. lower 5 and
        // upper 12 give 7; lower 0x3ffffffe and upper 1 give 3.
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = cursorUpdater;
            QueueCore core = (QueueCore) atomicReferenceFieldUpdater.get(this);
            Object element = core.removeFirstOrNull();
            // REMOVE_FROZEN means this core can no longer be read, so the cursor advances and the
            // removal is retried. Any other value, including null for empty, is the answer.
            if (element != QueueCore.REMOVE_FROZEN) {
                return element;
            }
            QueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }
}
