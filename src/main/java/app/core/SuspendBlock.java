package app.core;

import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import app.core.al4;
import app.core.bj7;
import app.core.db1;
import app.core.eb1;
import app.core.gi9;
import app.core.hx6;
import app.core.ud0;
import app.core.wv1;
import app.core.yw2;

public final class SuspendBlock extends hx6 implements yw2 {
    public final Object target;
    public final int kind;

    public SuspendBlock(int i, Object target, Continuation continuation) {
        super(2, continuation);
        kind = i;
        this.target = target;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                SuspendBlock block = (SuspendBlock) o((db1) obj, (Continuation) obj2);
                bj7 unit = bj7.a;
                block.q(unit);
                return unit;
            }
            case 1:
                return ((SuspendBlock) o((db1) obj, (Continuation) obj2)).q(bj7.a);
            default: {
                SuspendBlock block = (SuspendBlock) o((BlockScope) obj, (Continuation) obj2);
                bj7 unit = bj7.a;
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
                return new SuspendBlock(1, (wv1) target, continuation);
            default:
                return new SuspendBlock(2, (BlockOwner) target, continuation);
        }
    }

    @Override
    public final Object q(Object obj) {
        eb1 coroutineSingletons = eb1.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                al4.b0(obj);
                ((ComposeRootActivity) target).ready = true;
                return bj7.a;

            case 1:
                al4.b0(obj);
                wv1 instance = (wv1) target;
                synchronized (instance.M) {
                    if (instance.R) {
                        if (!instance.S) {
                            try {
                                instance.C();
                            } catch (IOException e) {
                                instance.T = true;
                            }
                            try {
                                if (instance.O >= 2000) {
                                    instance.H();
                                }
                            } catch (IOException e) {
                                instance.U = true;
                                instance.P = gi9.c(new ud0());
                            }
                        }
                    }
                }
                return bj7.a;

            default:
                al4.b0(obj);
                ((BlockOwner) target).getClass();
                return bj7.a;
        }
    }
}
