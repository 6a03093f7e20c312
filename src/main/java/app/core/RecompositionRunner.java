/*
 * Holds a runner's shared state: a lock, a per-instance state holder, the job and runner
 * references and a recorded failure. Beside these sits one static holder shared by every instance.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Runs recompositions on its job; its state says whether it is running or shut down.
 */
public class RecompositionRunner {
    /** The state of the runner that was made last. */
    public static final MutableStateHolder STATE_FLOW = new MutableStateHolder(RunnerState.Inactive);

    public final Object lock = new Object();
    /**
     * Each runner starts Inactive; the static STATE_FLOW also starts Inactive but is separate from
     * this field.
     */
    public final MutableStateHolder state = new MutableStateHolder(RunnerState.Inactive);
    /**
     * job, runner and failure all start null.
     */
    public TaskHandle job;
    public Object runner;
    public Throwable failure;
    /** The context that the runner's work runs in; its own elements only, none by default. */
    public final CoroutineContext context = EmptyCoroutineContext.INSTANCE;
}
