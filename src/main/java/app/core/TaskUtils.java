/*
 * Blocks the caller until a TaskImpl finishes or a timeout passes. The task's continuation runs on
 * a dedicated single-thread executor, so it can fire even while the main thread is the one
 * waiting. The executor is built once in the static block and wrapped so that its configuration
 * cannot be changed afterwards.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskUtils {
    public static final ExecutorService executor;

    static {
        AtomicLong atomicLong = new AtomicLong(1L);
        ThreadFactoryImpl threadFactoryImpl = new ThreadFactoryImpl(0, atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One core thread, one maximum thread and an unbounded queue; the discard policy drops
        // rejected tasks silently instead of throwing.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactoryImpl, discardPolicy);
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(threadPoolExecutor);
        TimeUnit unit = TimeUnit.SECONDS;
        // Hands the executor to ShutdownRunnable when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownRunnable(unconfigurableExecutorService), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        executor = unconfigurableExecutorService;
    }

    public static void await(TaskImpl task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        task.continueWith(executor, new TaskDispatcher(8, countDownLatch));
        // The main thread waits 3000 ms and other threads 4000 ms. A timed-out wait is not an
        // error in itself; the task's state below decides the outcome.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // The checks run in order: success returns, cancellation throws CancellationException, any
        // other completion wraps the task's exception in IllegalStateException, and a task that is
        // still running gives TimeoutException.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        throw new TimeoutException();
    }
}
