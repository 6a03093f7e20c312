/*
 * A process-wide singleton created eagerly at class load; the three static fields are aliases for
 * that one instance. Its fields are volatile, so a service set on one thread is seen by tasks that
 * read it on another. errorReporter starts from ErrorReporter.getInstance(), and the rest stay
 * null until set.
 */
package app.core;

/**
 * The global state of the in-app ads runtime, one per process (instance, INSTANCE and shared name
 * the same object): the app context, the main-thread handle, the link opener, the error reporter
 * and the other services that the ad tasks look up. Each part is set when the runtime starts it.
 */
public final class AppContext {
    public static final AppContext instance = new AppContext();
    public static final AppContext INSTANCE = instance;
    public static final AppContext shared = instance;

    public volatile ContextHolder contextHolder;
    public volatile UrlLauncher urlLauncher;
    public volatile Object uiThread;
    public volatile ErrorReporter errorReporter = ErrorReporter.getInstance();
    public volatile Object core;
    public volatile Object cache;
    /** The tasks of the runtime that are alive (a RunnableTask2 joins it when made). */
    public final TaskRegistry registry = new TaskRegistry();
    public volatile Object reportSender;
    public volatile Object runtimeState;
    public volatile Object identifierStore;
    public volatile Object clock;

    /**
     * Private, so the three aliases stay the only instance.
     */
    private AppContext() {
    }
}
