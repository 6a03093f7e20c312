package app.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector that hands each value on. Kind 3 (SuspendingTask's running fold) folds each
 * value into pending with operation and emits the new accumulator downstream. The other kinds
 * hand each value to target: sent into a channel, emitted to a collector, taken by paged items as
 * their load states, given to a player state listener, or passed to a function.
 */
public final class ForwardingCollector implements FlowCollector<Object> {

    public final int kind;
    public final Object target;
    public final Ref.ObjectRef<Object> pending;
    public final Object operation;

    public ForwardingCollector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.pending = null;
        this.operation = null;
    }

    public ForwardingCollector(Ref.ObjectRef<Object> pending, Object operation, FlowCollector<Object> downstream, int kind) {
        this.kind = kind;
        this.target = downstream;
        this.pending = pending;
        this.operation = operation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object emit(Object value, Continuation continuation) {
        if (pending != null) {
            // The operation is a suspend block of (accumulator, value, continuation). When it suspends,
            // the folded value is stored and emitted once the block resumes with it.
            Object folded = ((Function3<Object, Object, Object, Object>) operation).invoke(pending.element, value, new Continuation<Object>() {
                @Override
                public CoroutineContext getContext() {
                    return continuation.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    if (result instanceof Result.Failure) {
                        continuation.resumeWith(result);
                        return;
                    }
                    pending.element = result;
                    Object emitted;
                    try {
                        emitted = ((FlowCollector<Object>) target).emit(result, continuation);
                    } catch (Throwable e) {
                        emitted = ResultKt.createFailure(e);
                    }
                    if (emitted != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        continuation.resumeWith(emitted);
                    }
                }
            });
            if (folded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return folded;
            }
            pending.element = folded;
            return ((FlowCollector<Object>) target).emit(folded, continuation);
        }
        if (target instanceof SendChannel) {
            return ((SendChannel<Object>) target).send(value, continuation);
        }
        if (target instanceof FlowCollector) {
            return ((FlowCollector<Object>) target).emit(value, continuation);
        }
        if (target instanceof PagingItems) {
            // Kind 7: the paged items take each load state that their feed reports.
            ((PagingItems) target).setLoadStates((LoadStates) value);
            return Unit.INSTANCE;
        }
        if (target instanceof StateListener) {
            ((StateListener) target).onEvent((PlayerEvent) value);
            return Unit.INSTANCE;
        }
        return ((Function1<Object, Object>) target).invoke(value);
    }
}
