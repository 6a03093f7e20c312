/*
 * Describes a method identified by class name, method name and parameter types; construction
 * submits a ReportTask on the host's executor.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class LazyMethod {
    public final ExecutorHost executorHost;
    public final String className;
    public final String methodName;
    public final Class[] parameterTypes;
    /**
     * Starts as null; it is volatile, so a write from another thread is visible here, and the
     * latch of count one gives threads something to wait on.
     */
    public volatile Method method;
    public final CountDownLatch loaded;

    public LazyMethod(ExecutorHost executorHost, String className, String methodName, Class... parameterTypes) {
        this.method = null;
        this.loaded = new CountDownLatch(1);
        this.executorHost = executorHost;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        executorHost.executor.submit(new ReportTask(15, this));
    }
}
