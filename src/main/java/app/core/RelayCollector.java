package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each interaction that a draw node's source emits on to the node (kind 9): once the node
 * has been sized (started) the interaction is dispatched at once, before that it is queued in the
 * node's pending commands, which the first resize replays.
 */
public final class RelayCollector implements FlowCollector<Object> {
    public final AbstractDrawNode node;
    public final int kind;
    /** The scope the collecting coroutine runs in. */
    public final CoroutineScope scope;

    public RelayCollector(AbstractDrawNode node, int kind, CoroutineScope scope) {
        this.node = node;
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public Object emit(Object interaction, Continuation continuation) {
        if (node.started) {
            node.dispatchCommand(interaction);
        } else {
            node.pendingCommands.add(interaction);
        }
        return Unit.INSTANCE;
    }
}
