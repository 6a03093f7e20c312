/*
 * Runs one of three small coroutine tasks, chosen by kind, through hx6 with two arguments. j takes
 * a CoroutineScope and a continuation, o creates a new SuspendBlock of the same kind for the same
 * target, and q runs the task on that copy. Kind 0 marks a ComposeRootActivity as ready, kind 1
 * maintains a DiskLruCache under its lock, and any other kind only touches a BlockOwner. No branch
 * returns the COROUTINE_SUSPENDED marker it loads, so each task finishes in one step.
 */
package app.core;

import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.core.hx6;
import app.core.BlackholeSink;
import app.core.DiskLruCache;
import app.core.yw2;

public final class SuspendBlock extends hx6 implements yw2 {
    public final Object target;
    public final int kind;
    /** The second captured value of the kinds that capture two. */
    public final Object second;

    public SuspendBlock(int i, Object target, Continuation continuation) {
        super(2, continuation);
        kind = i;
        this.target = target;
        this.second = null;
    }

    public SuspendBlock(Object target, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // Kinds 0 and 2 discard q's result and return Unit, while kind 1 passes q's result
                // through.
                SuspendBlock block = (SuspendBlock) o((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                block.q(unit);
                return unit;
            }
            case 1:
                return ((SuspendBlock) o((CoroutineScope) obj, (Continuation) obj2)).q(Unit.INSTANCE);
            default: {
                SuspendBlock block = (SuspendBlock) o((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                block.q(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation o(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new SuspendBlock(0, (ComposeRootActivity) target, continuation);
            case 1:
                return new SuspendBlock(1, (DiskLruCache) target, continuation);
            default:
                return new SuspendBlock(2, (BlockOwner) target, continuation);
        }
    }

    @Override
    public final Object q(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                // Rethrows a failed resume result before the target is touched.
                ResultKt.throwOnFailure(obj);
                ((ComposeRootActivity) target).ready = true;
                return Unit.INSTANCE;

            case 1:
                ResultKt.throwOnFailure(obj);
                DiskLruCache instance = (DiskLruCache) target;
                // The work runs only while R is true and S is false, and it holds the lock on M
                // throughout.
                synchronized (instance.M) {
                    if (instance.R) {
                        if (!instance.S) {
                            try {
                                // A failure in C() only sets T, so the O check below still runs.
                                instance.C();
                            } catch (IOException e) {
                                instance.T = true;
                            }
                            try {
                                // H() runs once O reaches 2000, so O = 1999 skips it; if H()
                                // fails, U is set and P is rebuilt from a BlackholeSink through
                                // MediaUtils.toLifecycleScope.
                                if (instance.O >= 2000) {
                                    instance.H();
                                }
                            } catch (IOException e) {
                                instance.U = true;
                                instance.P = MediaUtils.toLifecycleScope(new BlackholeSink());
                            }
                        }
                    }
                }
                return Unit.INSTANCE;

            default:
                ResultKt.throwOnFailure(obj);
                ((BlockOwner) target).getClass();
                return Unit.INSTANCE;
        }
    }
}
