/*
 * emit ignores the value and sets flag.a to true, so after any emission the flag stays true; it
 * returns Unit at once and never suspends.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector of a {@link vu3}'s flow (variant 3): each value sets the flag.
 */
public final class FlagSettingCollector implements FlowCollector<Object> {
    public final si4 flag;
    public final int variant;
    public final vu3 owner;

    public FlagSettingCollector(si4 flag, int variant, vu3 owner) {
        this.flag = flag;
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        flag.a = true;
        return kotlin.Unit.INSTANCE;
    }
}
