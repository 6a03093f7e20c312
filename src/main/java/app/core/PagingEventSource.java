/*
 * Bundles what a paged list's collector uses: the page event flow, a shared flow that buffers the
 * access hints the list sends back, the page state with its lock, and the refresh and fetch
 * suspend blocks. awaitInitialized suspends until markInitialized completes an internal job, and
 * from then on returns at once. launchRefresh marks the refresh as in progress in the page state
 * before it starts the refresh block, so readers see a running refresh before the block begins.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The source of a paged list's events, which may be collected once: its page events, the access
 * hints that the list sends back, its page state, and the blocks that refresh it and load the
 * pages a hint asks for.
 */
public final class PagingEventSource {

    public final AtomicBoolean collectStarted = new AtomicBoolean(false);
    public final PageStateHolder stateHolder = new PageStateHolder();
    public final Flow<Object> events;
    /**
     * Nothing is replayed to late collectors, and up to 64 hints can wait for a slow collector.
     */
    public final MutableSharedFlow<Object> hints = SharedFlowKt.MutableSharedFlow(0, 64, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /** The refresh, a suspend block of (scope, continuation). */
    public final Function2<Object, Object, Object> refresh;
    /** Loads the pages that a hint asks for: a suspend block of (hint, continuation). */
    public final Function2<Object, Object, Object> fetch;
    /**
     * A job with no parent that serves only as a one-time ready signal.
     */
    private final CompletableJob initialized = JobKt.Job(null);

    public PagingEventSource(Flow<Object> events, Function2<Object, Object, Object> refresh,
            Function2<Object, Object, Object> fetch) {
        this.events = events;
        this.refresh = refresh;
        this.fetch = fetch;
    }

    /** Marks the source ready; awaitInitialized returns from then on. */
    public void markInitialized() {
        initialized.complete();
    }

    /** Waits until the source is ready; continuation is the caller's, typed Object so that Kotlin bodies pass their own. */
    public Object awaitInitialized(Object continuation) {
        // join gives the suspended marker while the job is active, and Unit once it has completed.
        return initialized.join((Continuation) continuation);
    }

    /** Takes an access hint of the list. */
    public Object onHint(Object hint) {
        // tryEmit never suspends, so non-suspending code can call this; with no collector the hint
        // is dropped, and with 64 hints already buffered tryEmit fails.
        hints.tryEmit(hint);
        return Unit.INSTANCE;
    }

    /** Starts a refresh in scope; the refresh load counts as in progress until it is launched anew. */
    public static void launchRefresh(PagingEventSource source, Object scope) {
        source.stateHolder.state.loadStates.set(LoadKind.REFRESH, LoadInProgress.INSTANCE);
        CoroutineLauncher.launch(scope, null, null, source.refresh, 0);
    }
}
