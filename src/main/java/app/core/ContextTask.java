/*
 * One class for three jobs, chosen by constructor. The latch form, when run with mode 23, stores
 * the audio service in MediaUtils2.audioManager and then opens the latch even if the lookup
 * throws. The intent form starts a service through call, or through run with any other mode, and
 * answers -1 when the system started one and 404 when it returned no component. The runner form is
 * a suspend body: invoke runs task directly, or through withContext when carried elements are
 * present.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A task run on an executor with a context; the mode picks the work. Mode 23 looks up the audio
 * service for {@link MediaUtils2#getAudioManager} and opens the waiting latch. Mode 3 starts the
 * service of the intent and answers -1 when it started, 404 when no such service exists. Made with
 * a recomposition runner, it is the coroutine body that runs the runner's task with the carried
 * context elements added to the runner's context.
 */
public final class ContextTask implements Runnable, Callable<Integer>, Function2<Object, Object, Object> {
    public final int mode;
    public final Context context;
    public final ResultLatch latch;
    public final boolean flag;
    public final Intent intent;
    public final RecompositionRunner runner;
    public final ModelTask task;
    public final CoroutineContext carried;

    /**
     * Latch form: only run with mode 23 uses it, since intent stays null here.
     */
    public ContextTask(int mode, Context context, ResultLatch latch, boolean flag) {
        this.mode = mode;
        this.context = context;
        this.latch = latch;
        this.flag = flag;
        this.intent = null;
        this.runner = null;
        this.task = null;
        this.carried = null;
    }

    /**
     * Intent form: call, or run with any mode but 23, starts this intent's service.
     */
    public ContextTask(Context context, int mode, Intent intent) {
        this.mode = mode;
        this.context = context;
        this.intent = intent;
        this.latch = null;
        this.flag = false;
        this.runner = null;
        this.task = null;
        this.carried = null;
    }

    public ContextTask(RecompositionRunner runner, ModelTask task, CoroutineContext carried,
            Continuation<Object> completion) {
        // The runner form leaves context, latch and intent null, so only invoke applies to it.
        this.mode = 0;
        this.context = null;
        this.latch = null;
        this.flag = false;
        this.intent = null;
        this.runner = runner;
        this.task = task;
        this.carried = carried;
    }

    /** Runs the runner's task, in the runner's context with the carried elements added. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        // Without carried elements the task runs directly in the caller's context, with no
        // withContext step.
        if (carried == null) {
            return task.invoke(scope, continuation);
        }
        // The task runs through SharedFunctions.withContext with carried, and its result is
        // returned as given, so a suspension passes back to the caller.
        return SharedFunctions.withContext(carried, task, continuation);
    }

    @Override
    public void run() {
        if (mode == 23) {
            try {
                // The cast expects the audio service, and the result goes into a static field read
                // through MediaUtils2.
                MediaUtils2.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            } finally {
                // Opening the latch in finally releases a thread waiting on it even when
                // getSystemService throws.
                latch.open();
            }
        } else {
            // Any mode other than 23 starts the intent's service and drops the returned code.
            call();
        }
    }

    @Override
    public Integer call() {
        // startService returns null when no matching service exists, which maps to 404; a started
        // service maps to -1.
        ComponentName started = context.startService(intent);
        return started != null ? -1 : 404;
    }
}
