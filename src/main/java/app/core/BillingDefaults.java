/*
 * Builds shared static defaults once, when the class is first loaded: a public ExecutorConfig
 * created with the value 2 and a public SerialExecutor, both exposed as constants.
 */
package app.core;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public abstract class BillingDefaults {

    public static final ExecutorConfig backgroundConfig;
    public static final SerialExecutor serialExecutor;

    static {
        TypefaceRef local = HardcodedTypeface.LOCAL;
        backgroundConfig = new ExecutorConfig(2);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        serialExecutor = new SerialExecutor();
    }
}
