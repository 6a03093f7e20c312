/*
 * A suspend block that tracks hover for a clickable node: mode 0 starts a hover when none is
 * active, and mode 1 ends the active one. The node's hoverInteraction field is the shared state,
 * set to the new start on enter and cleared on exit, so repeated enters or exits do nothing. Each
 * change is emitted to the node's interaction source, when it has one, in a separate coroutine on
 * the node's scope. The field therefore updates at once without waiting for the emission.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class ScopeContinuation extends SuspendLambda implements BinaryCombiner {
    public final int mode;
    public final ClickableNode host;

    public ScopeContinuation(ClickableNode c, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.host = c;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.mode) {
            case 0:
                // Both modes build a fresh instance for this scope and continuation and run its
                // body with unit. The body never suspends, so unit is returned straight away.
                ScopeContinuation scopeContinuation = (ScopeContinuation) create(coroutineScope, continuation);
                KotlinUnit unit = KotlinUnit.INSTANCE;
                scopeContinuation.invokeSuspend(unit);
                return unit;
            default:
                ScopeContinuation scopeContinuation2 = (ScopeContinuation) create(coroutineScope, continuation);
                KotlinUnit unit2 = KotlinUnit.INSTANCE;
                scopeContinuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // The copy keeps the host and mode, so each run starts with a new continuation.
                return new ScopeContinuation(this.host, continuation, 0);
            default:
                return new ScopeContinuation(this.host, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinUnit unit = KotlinUnit.INSTANCE;
        ClickableNode clickableNode = this.host;
        switch (this.mode) {
            case 0:
                // Rethrows if the resumed value is a failure, before any state changes.
                AppHelpers.throwOnFailure(obj);
                // A hover that is already active makes a second enter emit nothing.
                if (clickableNode.hoverInteraction == null) {
                    HoverStart enter = new HoverStart();
                    InteractionStream source = clickableNode.interactionSource;
                    if (source != null) {
                        CoroutineLauncher.launch(clickableNode.getCoroutineScope(), null, null, new SuspendBlock2(source, enter, null, 0), 3);
                    }
                    // Recorded even without an interaction source, so a later exit still pairs
                    // with it.
                    clickableNode.hoverInteraction = enter;
                }
                return unit;
            default:
                AppHelpers.throwOnFailure(obj);
                HoverStart current = clickableNode.hoverInteraction;
                if (current != null) {
                    // The end event carries the start it closes, so both can be matched by whoever
                    // receives them.
                    HoverEnd exit = new HoverEnd(current);
                    InteractionStream exitSource = clickableNode.interactionSource;
                    if (exitSource != null) {
                        CoroutineLauncher.launch(clickableNode.getCoroutineScope(), null, null, new SuspendBlock2(exitSource, exit, null, 1), 3);
                    }
                    clickableNode.hoverInteraction = null;
                }
                return unit;
        }
    }
}
