/*
 * Serves two roles, chosen by constructor and variant. The first constructor makes a task that,
 * for variant 26, stores the user id as a custom key on the core. The second keeps an event value
 * and two ValueRef holders; for variant 1, run moves the current value into previous and then
 * stores the event value as current. invoke lets either kind run as a coroutine body that finishes
 * without suspending.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * A task for the crash-reporting core: variant 26 records the user id as a custom key. Variant 1
 * is launched as a coroutine body for one value taken from an event channel: the value becomes
 * the current one and the value it replaces becomes the previous one.
 */
public final class EventTask implements Runnable, Function2<Object, Object, Object> {
    public final AnalyticsCore core;
    public final int variant;
    public final String value;
    public final Object eventValue;
    public final EventTarget target;
    public final ValueRef current;
    public final ValueRef previous;

    public EventTask(AnalyticsCore core, int variant, String value) {
        this.core = core;
        this.variant = variant;
        this.value = value;
        this.eventValue = null;
        this.target = null;
        this.current = null;
        this.previous = null;
    }

    public EventTask(Object eventValue, EventTarget target, ValueRef current, ValueRef previous,
            Continuation<Object> completion, int variant) {
        this.core = null;
        this.variant = variant;
        this.value = null;
        this.eventValue = eventValue;
        this.target = target;
        this.current = current;
        this.previous = previous;
    }

    @Override
    public void run() {
        // Each variant relies on the fields of its own constructor: core is null for objects built
        // with the second constructor, and the ValueRefs are null for those built with the first.
        // Other variants do nothing.
        if (variant == 26) {
            core.setCustomKey("user_id", value);
        } else if (variant == 1) {
            // Order matters: previous must be copied before current is overwritten. For example,
            // if current holds A and the event value is B, previous ends as A and current as B.
            previous.value = current.value;
            current.value = eventValue;
        }
    }

    /** Runs the task as a coroutine body on a scope; it does not suspend. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        run();
        // Returns Unit rather than the suspension marker, which tells the caller that the body has
        // already finished.
        return KotlinUnit.INSTANCE;
    }
}
