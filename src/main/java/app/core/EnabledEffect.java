/*
 * A coroutine-style block that, when invoked, copies the enabled value it was built with into the
 * back callback. The value is fixed at construction, and invoke ignores both of its arguments and
 * returns Unit.
 */
package app.core;

import kotlin.Unit;

/**
 * The launched effect of the predictive back handler: it passes the handler's enabled value on to
 * its back callback.
 */
public final class EnabledEffect implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BackCallback callback;
    public final boolean enabled;
    public final Object continuation;

    public EnabledEffect(BackCallback callback, boolean enabled, Object continuation) {
        this.callback = callback;
        this.enabled = enabled;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        callback.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
