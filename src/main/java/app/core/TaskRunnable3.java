/*
 * A Runnable that does work only for kind 0, which removes the target from the shared registry.
 * Any other kind does nothing.
 */
package app.core;

/**
 * A main-thread step chosen by kind: 0 follows a {@link RunnableTask2}'s retry, which is done, so
 * the task leaves the runtime's task registry.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // Removing a target that is not in the set leaves the set unchanged.
            AppContext.INSTANCE.registry.tasks.remove(target);
        }
    }
}
