// Stand-in for the tasks of Firebase Remote Config: every task here is already complete.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Executor;

import app.core.ConfigReadyListener;
import app.core.ConfigStep;
import app.core.SuccessListener;

/**
 * A completed result of the Remote Config stand-in, with the chaining calls that the app uses.
 */
public final class ConfigTask {

    /** The result. */
    public final Object result;

    private ConfigTask(Object result) {
        this.result = result;
    }

    public static ConfigTask completed(Object result) {
        return new ConfigTask(result);
    }

    /** Runs the step on the executor with this result; the new task has the step's answer. */
    public ConfigTask m(Executor executor, ConfigStep step) {
        Object[] answer = new Object[1];
        executor.execute(() -> answer[0] = step.then(result));
        return completed(answer[0] instanceof ConfigTask ? ((ConfigTask) answer[0]).result : answer[0]);
    }

    /** Tells the listener that this task is complete. */
    public ConfigTask c(ConfigReadyListener listener) {
        // The listener runs at once on the calling thread, unlike a Play services Task, which
        // posts it to the main thread even when it is already complete.
        listener.onComplete(this);
        return this;
    }

    /** Hands the result to the listener on the executor. */
    public ConfigTask onSuccess(Executor executor, SuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
