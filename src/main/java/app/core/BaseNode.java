/*
 * Gives a node a coroutine scope that lasts only as long as its attachment. getScope builds the
 * scope on first call. onDetach cancels the scope and clears the field, so a later getScope after
 * re-attaching gets a fresh scope.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * A node that is attached to a layout node: it is told when it joins one, and runs its
 * coroutines in its own scope, which ends when the node is detached.
 */
public abstract class BaseNode extends Node {
    /** The layout node whose chain holds this node; null while the node is not attached. */
    public LayoutTreeNode layoutNode;

    /**
     * Null until the first getScope call, and null again after onDetach.
     */
    private CoroutineScope scope;

    /** Called when the node joins a layout node. */
    public void onAttach() {
    }

    /** Whether a change of a value the node read while drawing redraws it. */
    public boolean shouldAutoInvalidate() {
        return true;
    }

    /** The scope of the node's coroutines, on the main thread; made on first use. */
    public final CoroutineScope getScope() {
        if (this.scope == null) {
            // The SupervisorJob keeps one failing child coroutine from cancelling the node's other
            // coroutines.
            this.scope = CoroutineScopeKt.CoroutineScope(
                    Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        }
        return this.scope;
    }

    /** Cancels the node's coroutines: they belong to the attachment that ends here. */
    @Override
    public void onDetach() {
        CoroutineScope current = this.scope;
        if (current != null) {
            JobKt.cancel(current.getCoroutineContext(), null);
            // The field is cleared so a cancelled scope is never handed out again.
            this.scope = null;
        }
    }
}
