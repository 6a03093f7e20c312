/*
 * Collects a flow and routes each value by kind: kind 10 drives an AnimatedValue toward each
 * emitted number, and any other kind relays the value to a draw node. Each constructor fills only
 * the field its kind uses and leaves the other null, so the kind must match the constructor used.
 * On the node path, the node's started flag decides between dispatching now and queuing in
 * pendingCommands.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each interaction that a draw node's source emits on to the node (kind 9): once the node
 * has been sized (started) the interaction is dispatched at once, before that it is queued in the
 * node's pending commands, which the first resize replays. Kind 10 moves an animated value to each
 * target that is emitted.
 */
public final class RelayCollector implements FlowCollector<Object> {
    public final AbstractDrawNode node;
    public final int kind;
    /** The scope the collecting coroutine runs in. */
    public final CoroutineScope scope;
    /** The value that kind 10 moves to each emitted target. */
    public final AnimatedValue animated;

    public RelayCollector(AbstractDrawNode node, int kind, CoroutineScope scope) {
        this.node = node;
        this.kind = kind;
        this.scope = scope;
        this.animated = null;
    }

    public RelayCollector(AnimatedValue animated, int kind, CoroutineScope scope) {
        this.node = null;
        this.kind = kind;
        this.scope = scope;
        this.animated = animated;
    }

    @Override
    public Object emit(Object interaction, Continuation continuation) {
        if (kind == 10) {
            // Kind 10 expects a Number, and any other value type fails this cast.
            float target = ((Number) interaction).floatValue();
            // A NaN value or target is unspecified: then the value jumps to the target instead of
            // animating to it.
            if (!Float.isNaN(animated.getValue()) && !Float.isNaN(target)) {
                return AnimatedValue.animateTo(animated, interaction, null, null, continuation, 14);
            }
            // Both states are set and velocity is zeroed, so no leftover speed carries into a
            // later animation of this value.
            animated.targetState.setValue(target);
            animated.valueState.setValue(target);
            animated.velocity = 0.0f;
            return Unit.INSTANCE;
        }
        if (node.started) {
            node.dispatchCommand(interaction);
        } else {
            node.pendingCommands.add(interaction);
        }
        return Unit.INSTANCE;
    }
}
