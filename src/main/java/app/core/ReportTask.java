/*
 * Runs one background step chosen by variant, either as a Runnable, which drops the answer, or as
 * a Callable, which returns it. target must be of the type that the variant casts it to, or a
 * ClassCastException follows.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * Background steps, by variant:
 * <ul>
 * <li>13: sets up a {@link CrashReporter}: reporting is enabled and the reporter's latch opens,
 * so queued reports go out (there is no remote logger in this build, so they are dropped);</li>
 * <li>15: looks up the reflective method of a {@link LazyMethod} and releases its waiters;</li>
 * <li>6: the track-selector step of a player: it answers the player.</li>
 * </ul>
 */
public final class ReportTask implements Runnable, Callable<Object> {

    public final int variant;
    public final Object target;

    public ReportTask(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public void run() {
        call();
    }

    @Override
    public Object call() {
        switch (variant) {
            case 13: {
                CrashReporter reporter = (CrashReporter) target;
                // The flag is set before the latch opens, so code that waits on the latch finds it
                // set once it goes on.
                reporter.enabled = Boolean.TRUE;
                CrashReporter.initLatch.open();
                return null;
            }
            case 15: {
                LazyMethod lazy = (LazyMethod) target;
                try {
                    Class<?> owner = Class.forName(lazy.className);
                    lazy.method = owner.getMethod(lazy.methodName, lazy.parameterTypes);
                } catch (Exception e) {
                    // An unknown class or method leaves the method null.
                    lazy.method = null;
                } finally {
                    // Counting down in finally releases the waiters even when the lookup fails,
                    // and they then see a null method.
                    lazy.loaded.countDown();
                }
                return lazy.method;
            }
            default:
                // Variant 6 and any other unknown variant return target unchanged.
                return target;
        }
    }
}
