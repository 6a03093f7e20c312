/*
 * status is the only mutable field and starts at 0; the no-argument constructor leaves the pool
 * and app info null and the priority at 0.
 */
package app.core;

/**
 * The answer of a service: its status code (7 is a success), or the thread pool, app info and
 * priority a service was built with.
 */
public final class ServiceResult {
    public int status;
    public final Object threadPool;
    public final AppInfo2 appInfo;
    public final int priority;

    public ServiceResult() {
        this(null, null, 0);
    }

    public ServiceResult(Object threadPool, AppInfo2 appInfo, int priority) {
        this.threadPool = threadPool;
        this.appInfo = appInfo;
        this.priority = priority;
    }
}
