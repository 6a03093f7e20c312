/*
 * Holds a bottom sheet's position in an anchored drag state and moves it by animation. The
 * constructor builds that state with the shared default animation spec and the caller's confirm
 * callback. Every move goes through animateTo, which passes along the last recorded drag velocity.
 * The suspending methods return the coroutine suspend marker while the animation is still running
 * and Unit once it has finished.
 */
package app.core;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ModalSheetState {

    public final boolean skipPartiallyExpanded;
    public final DraggableAnchorState state;

    public ModalSheetState(boolean skipPartiallyExpanded, ScreenDensity density, SheetPosition initialValue, Function1 confirmValueChange) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        // A sheet that skips the partial state cannot start in it, so this pair of arguments is
        // rejected before any state is built.
        if (skipPartiallyExpanded && initialValue == SheetPosition.PartiallyExpanded) {
            throw new IllegalArgumentException("The initial value must not be set to PartiallyExpanded if skipPartiallyExpanded is set to true.");
        }
        MotionSpec animationSpec = SheetDefaultsHolder.animationSpec;
        this.state = new DraggableAnchorState(initialValue, new LambdaDispatcher(13, density), new FallbackResolver(10, density), animationSpec, confirmValueChange);
    }

    public static Object animateTo(ModalSheetState sheet, SheetPosition target, SuspendLambda continuation) {
        DraggableAnchorState state = sheet.state;
        Object targetValue = androidx.compose.material3.internal.a.b(state, target, ((FloatStateHolder) state.lastVelocity).getFloatValue(), continuation);
        if (targetValue == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return targetValue;
        }
        return KotlinUnit.INSTANCE;
    }

    public final Object hide(SuspendLambda continuation) {
        Object target = animateTo(this, SheetPosition.Hidden, continuation);
        if (target == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return target;
        }
        return KotlinUnit.INSTANCE;
    }

    public final boolean isVisible() {
        // Any position other than Hidden counts as visible, a partial one included.
        return ((MutableStateCell) state.currentValue).getValue() != SheetPosition.Hidden;
    }

    public final Object partialExpand(SuspendLambda continuation) {
        // Checked before animating, so a sheet built to skip the partial state never starts a move
        // toward it.
        if (skipPartiallyExpanded) {
            throw new IllegalStateException("Attempted to animate to partial expanded when skipPartiallyExpanded was enabled. Set skipPartiallyExpanded to false to use this function.");
        }
        Object target = animateTo(this, SheetPosition.PartiallyExpanded, continuation);
        if (target == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return target;
        }
        return KotlinUnit.INSTANCE;
    }
}
