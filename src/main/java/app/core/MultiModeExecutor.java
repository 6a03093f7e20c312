/*
 * Executor whose dispatch strategy is fixed by mode, with target holding the object that mode
 * needs: a ThreadLocal depth counter (0), a Handler2 (1), a main-looper TypedMessageHandler (2 and
 * any unlisted mode), an OwnerScreen scheduler (3) or a TaskQueue (4). The one-argument
 * constructor builds a target only for modes 2 and 5, so the other modes need the two-argument
 * constructor with a target of the matching type.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MultiModeExecutor implements Executor {
    public final int mode;
    public Object target;

    public MultiModeExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.target = new TypedMessageHandler(Looper.getMainLooper(), 4);
                break;
            case 5:
                TypedMessageHandler handler = new TypedMessageHandler(Looper.getMainLooper(), 1, false);
                Looper.getMainLooper();
                this.target = handler;
                break;

        }
    }

    public MultiModeExecutor(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // Runs inline while the per-thread nesting depth stays small, otherwise hands off.
                ThreadLocal threadLocal = (ThreadLocal) this.target;
                Integer num = (Integer) threadLocal.get();
                if (num == null) {
                    num = 0;
                }
                // Depth counts execute calls currently on this thread's stack; with 15 nested
                // inline calls the 16th goes to the fallback executor, bounding recursion.
                int intValue = num.intValue() + 1;
                threadLocal.set(Integer.valueOf(intValue));
                try {
                    if (intValue <= 15) {
                        runnable.run();
                    } else {
                        FallbackExecutors.instance.executor.execute(runnable);
                    }
                    return;
                } finally {
                    // The finally block undoes the increment on every path, including a throwing
                    // runnable or a handed-off one.
                    decrementDepth();
                }
            // Posts to the Handler held inside the Handler2 target.
            case 1:
                ((Handler) ((Handler2) this.target).handler).post(runnable);
                return;
            case 2:
                // On the main thread the runnable runs at once; from any other thread it is posted
                // to the main-looper handler.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable e) {
                        UiThread uiThread = (UiThread) AppContext.instance.uiThread;
                        Context context = AppContext.instance.contextHolder.context;
                        if (context != null) {
                            boolean reportEnabled;
                            // Reporting needs a context and the flag; a flag read that throws
                            // IllegalStateException counts as disabled, and the original throwable
                            // is rethrown either way.
                            try {
                                reportEnabled = Flags.reportMainThreadCrashes.get();
                            } catch (IllegalStateException e2) {
                                reportEnabled = false;
                            }
                            if (reportEnabled) {
                                CrashReporter.getInstance().recordException(e);
                            }
                        }
                        throw e;
                    }
                }
                ((TypedMessageHandler) this.target).post(runnable);
                return;
            case 3:
                ((OwnerScreen) this.target).scheduler().submit(runnable);
                return;
            case 4:
                ((TaskQueue) this.target).enqueue(runnable);
                return;
            default:
                ((TypedMessageHandler) this.target).post(runnable);
                return;
        }
    }

    public void decrementDepth() {
        ThreadLocal threadLocal = (ThreadLocal) this.target;
        Integer num = (Integer) threadLocal.get();
        if (num == null) {
            num = 0;
        }
        int intValue = num.intValue() - 1;
        // Removing the entry at zero leaves no per-thread value behind once the outermost call
        // returns.
        if (intValue == 0) {
            threadLocal.remove();
        } else {
            threadLocal.set(Integer.valueOf(intValue));
        }
    }
}
