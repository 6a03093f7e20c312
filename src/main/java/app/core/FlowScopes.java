/*
 * Thin adapters over FlowHelpers for callers that work with LaunchScope. scopeOf rewraps a view
 * model's scope, buffer delegates unchanged, and attachTo shares a flow as FlowHelpers.shareIn
 * does but with a different start policy.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * The scopes and buffers that the paged lists and dashboard work in: a view model's scope as a
 * {@link LaunchScope}, a buffered flow, and a flow shared in a scope.
 */
public final class FlowScopes {

    private FlowScopes() {
    }

    /** The scope of the view model's jobs (see {@link FlowHelpers#scopeOf}). */
    public static LaunchScope scopeOf(ViewModel viewModel) {
        // The new LaunchScope is built on the same coroutine context, and so on the same
        // supervisor job and main-thread dispatcher, so clearing the view model cancels what is
        // launched through it too.
        return new LaunchScope(FlowHelpers.scopeOf(viewModel).getCoroutineContext());
    }

    /** The flow with a buffer of capacity values (-1 keeps only the latest one). */
    public static FlowSource buffer(FlowSource source, int capacity) {
        return FlowHelpers.buffered(source, capacity);
    }

    /**
     * The flow shared in the scope: one upstream collection while someone collects, replaying the
     * latest value to a new collector.
     */
    @SuppressWarnings("unchecked")
    public static FlowSource attachTo(FlowSource source, LaunchScope scope) {
        // Lazily starts the upstream with the first collector and keeps it running until the scope
        // is cancelled, even after the collectors leave. A replay of 1 hands a late collector the
        // last value.
        SharedFlow<Object> shared = FlowKt.shareIn(source, scope, SharingStarted.Companion.getLazily(), 1);
        return (collector, continuation) -> ((Flow<Object>) shared).collect(collector, continuation);
    }
}
