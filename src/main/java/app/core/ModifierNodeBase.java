/*
 * Adds lifecycle hooks and a lazily made coroutine scope to a modifier node; subclasses override
 * only the hooks they need.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A modifier node with a life: it is started when attached, reset when reused and stopped when
 * detached, and runs its coroutines in its own scope. The hooks do nothing unless a node needs
 * them.
 */
public abstract class ModifierNodeBase extends ModifierNode implements AttachableNode {
    private CoroutineScope coroutineScope;

    /** The scope that the node's coroutines run in, on the main thread; made on first use. */
    public final CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            // Built once and then reused. The SupervisorJob keeps one failing child coroutine from
            // cancelling the others or the scope, and the coroutines are dispatched on the main
            // thread.
            coroutineScope = CoroutineScopeKt.CoroutineScope(
                    Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        }
        return coroutineScope;
    }

    /** Called when the node is attached. */
    public void onStart() {
    }

    /** Called when the node is detached. */
    public void onStop() {
    }

    /** Called when the node is reused for another element. */
    public void onReset() {
    }
}
