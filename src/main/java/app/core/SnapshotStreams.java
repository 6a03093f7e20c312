/*
 * Turns a value-producing function into a Kotlin Flow.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Streams of values read from state.
 */
public final class SnapshotStreams {

    private SnapshotStreams() {
    }

    /** A flow that reads the provider when it is collected and emits what it reads. */
    @SuppressWarnings("unchecked")
    public static Flow snapshotStream(Function0 provider) {
        // asFlow invokes the provider again on each collection, so every collector gets a fresh
        // read, emitted once.
        return FlowKt.asFlow(provider);
    }
}
