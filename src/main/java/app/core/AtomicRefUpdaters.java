/*
 * Performs atomic updates on FutureState and WaiterNode objects through five field updaters that
 * the caller supplies. The three check methods each compare-and-set one FutureState field. The two
 * event methods store one WaiterNode field each with lazySet.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Compare-and-set and lazy-set helper backed by {@link AtomicReferenceFieldUpdater}s. */
public final class AtomicRefUpdaters extends AppHelpers2 {
    /**
     * Stores the updaters without checking them. Each one must target a field whose class and type
     * match the method that uses it, or its calls fail at run time.
     */
    public AtomicRefUpdaters(
            AtomicReferenceFieldUpdater waiterThreadUpdater,
            AtomicReferenceFieldUpdater nextWaiterUpdater,
            AtomicReferenceFieldUpdater listenerUpdater,
            AtomicReferenceFieldUpdater stateUpdater,
            AtomicReferenceFieldUpdater resultUpdater
    ) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.nextWaiterUpdater = nextWaiterUpdater;
        this.listenerUpdater = listenerUpdater;
        this.stateUpdater = stateUpdater;
        this.resultUpdater = resultUpdater;
    }

    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater nextWaiterUpdater;
    public final AtomicReferenceFieldUpdater listenerUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater resultUpdater;

    @Override
    public final boolean checkFontPair(
            final FutureState instance,
            final ListenerNode expect,
            final ListenerNode update
    ) {
        // The loop retries only while the field still holds expect. It returns false once another
        // thread has stored a different value. For example, if the field already holds update, the
        // first compareAndSet fails, get no longer equals expect, and the method returns false.
        do {
            if (stateUpdater.compareAndSet(instance, expect, update)) return true;
        } while (stateUpdater.get(instance) == expect);
        return false;
    }

    @Override
    public final boolean checkValuePair(
            final FutureState instance,
            final Object expect,
            final Object update
    ) {
        // Uses the same retry rule as checkFontPair, applied to the field behind resultUpdater.
        do {
            if (resultUpdater.compareAndSet(instance, expect, update)) return true;
        } while (resultUpdater.get(instance) == expect);
        return false;
    }

    @Override
    public final boolean checkRangePair(
            final FutureState instance,
            final WaiterNode expect,
            final WaiterNode update
    ) {
        // Uses the same retry rule, applied to the field behind listenerUpdater, with WaiterNode
        // values.
        do {
            if (listenerUpdater.compareAndSet(instance, expect, update)) return true;
        } while (listenerUpdater.get(instance) == expect);
        return false;
    }

    @Override
    public final void onPairEvent(final WaiterNode instance, final WaiterNode neighbor) {
        // lazySet orders this write after the writes before it. It does not force other threads to
        // see it at once.
        nextWaiterUpdater.lazySet(instance, neighbor);
    }

    @Override
    public final void onThreadEvent(final WaiterNode instance, final Thread newThread) {
        waiterThreadUpdater.lazySet(instance, newThread);
    }
}
