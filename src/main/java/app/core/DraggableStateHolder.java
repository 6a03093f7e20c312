/*
 * Drag state holder whose raw deltas go straight to the scroll function given at construction,
 * while drag runs a suspending block through MultiStateSuspendLambda. It can always drag and
 * fling, and reports dragging from the isDragging cell.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DraggableStateHolder implements DragController {

    public final AbstractFunction scrollable;

    public final DeltaScope dragDelegate = new DeltaScope(this);

    public final TaskMutex mutatorMutex = new TaskMutex();

    /**
     * isDragging, isFlinging and isSettling all start as false.
     */
    public final MutableStateCell isDragging = StateFactory.create(Boolean.FALSE);

    public final MutableStateCell isFlinging = StateFactory.create(false);

    public final MutableStateCell isSettling = StateFactory.create(false);

    public DraggableStateHolder(UnaryFunction scrollable) {
        // The function must also be an AbstractFunction, or this cast throws ClassCastException.
        this.scrollable = (AbstractFunction) scrollable;
    }

    @Override
    public final boolean canDrag() {
        return true;
    }

    @Override
    public final boolean canFling() {
        return true;
    }

    @Override
    public final boolean isDragInProgress() {
        return (Boolean) isDragging.getValue();
    }

    @Override
    public final Object drag(DragPriority dragPriority, BinaryCombiner dragBlock, 
            BaseContinuation dragContinuation) {
        Object withContextResult = LoggerRegistry.runSuspending(new MultiStateSuspendLambda(this, 
                dragPriority, dragBlock, null), dragContinuation);
        // On suspension the marker is passed up so the caller suspends too; a completed result is
        // replaced by Unit.
        return withContextResult == CoroutineSingletons.COROUTINE_SUSPENDED 
            ? withContextResult : KotlinUnit.INSTANCE;
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        // The delta is boxed, passed to the function, and its Number result is returned as a
        // float.
        return ((Number) ((UnaryFunction) scrollable).apply(delta)).floatValue();
    }
}
