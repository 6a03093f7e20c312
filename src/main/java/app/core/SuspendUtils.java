/*
 * Groups three unrelated sets of helpers. Subclasses supply the atomic field steps on an
 * AsyncState and its waiter list. The static helpers make finished AsyncResults and join
 * PendingResults through whenDone, which counts completions down and runs one final action. They
 * also read a remote notification flag, define blockstore feature scopes, and turn a FlowSource
 * into a Mailbox fed by a background collector.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The atomic steps of a future's state (head of waiters, pending item, state value), done by a
 * subclass such as AtomicUpdaterQueue; and the app-wide notification setting that the settings
 * screen shows; and the helpers that make and join pending results.
 */
public abstract class SuspendUtils {

    /**
     * Subclasses implement these as atomic steps on AsyncState; each cas method's boolean tells
     * the caller whether its update was made.
     */
    public abstract boolean casHead(AsyncState state, WaiterNode expected, WaiterNode update);

    public abstract boolean casItem(AsyncState state, ItemNode expected, ItemNode update);

    public abstract boolean casState(AsyncState state, Object expected, Object update);

    public abstract WaiterNode getAndClearHead(AsyncState state);

    public abstract ItemNode getAndClearItem(AsyncState state);

    public abstract void lazySetNext(WaiterNode waiter, WaiterNode next);

    public abstract void lazySetThread(WaiterNode waiter, Thread thread);

    /** The root of the layout tree the element is in, which maps its coordinates. */
    public static LayoutHandle scopeOf(LayoutHandle coordinates) {
        return coordinates.root();
    }

    /**
     * Whether the app sends notifications at all: the remote "notifications_enabled" flag, which
     * defaults to true.
     */
    public static boolean isNotificationSettingEnabled(Context context) {
        return AppHelpers.getRemoteBoolean("notifications_enabled", true);
    }

    /** A pooled Room query for sql with argCount arguments; release it when done. */
    public static SqlQuery acquire(int argCount, String sql) {
        return SqlQuery.acquire(argCount, sql);
    }

    /**
     * A result that has already succeeded with the value.
     */
    public static AsyncResult forResult(Object value) {
        return AsyncResult.of(value);
    }

    /**
     * Same result as forResult; both call AsyncResult.of.
     */
    public static AsyncResult completedTask(Object value) {
        return AsyncResult.of(value);
    }

    /**
     * A result that has already failed with the exception.
     */
    public static AsyncResult forException(Exception exception) {
        // The result is created and then failed, so it is already complete when returned.
        AsyncResult result = new AsyncResult();
        result.setException(exception);
        return result;
    }

    /**
     * Succeeds with null once every task succeeded; fails with the first failure found once all
     * are complete. An empty list succeeds at once.
     */
    public static AsyncResult whenAll(List tasks) {
        final AsyncResult joined = new AsyncResult();
        whenDone(tasks, new Runnable() {
            @Override
            public void run() {
                // The scan runs only after every task has completed and goes in list order, so
                // "first" means first in the list: with [A succeeded, B failed with X, C failed
                // with Y], joined fails with X even if C failed earlier.
                for (Object task : tasks) {
                    PendingResult pending = (PendingResult) task;
                    if (!pending.isSuccessful()) {
                        Exception failure = pending.getException();
                        // A task that didn't succeed yet carries no exception is treated as
                        // cancelled.
                        joined.trySetException(failure != null ? failure : new IllegalStateException("A task was cancelled"));
                        return;
                    }
                }
                // Also reached at once for an empty list, since whenDone then runs this straight
                // away.
                joined.trySetResult(null);
            }
        });
        return joined;
    }

    /**
     * Succeeds, with the list of the tasks, once every task is complete, whatever their outcome.
     */
    public static AsyncResult whenAllComplete(PendingResult... tasks) {
        // Copying the varargs into a new list keeps the result separate from the caller's array.
        final List<PendingResult> all = new ArrayList<>(Arrays.asList(tasks));
        final AsyncResult joined = new AsyncResult();
        whenDone(all, new Runnable() {
            @Override
            public void run() {
                joined.trySetResult(all);
            }
        });
        return joined;
    }

    /**
     * Runs done once the last of the tasks completes.
     */
    private static void whenDone(List tasks, final Runnable done) {
        // With no tasks no listener would ever fire, so done runs right away.
        if (tasks.isEmpty()) {
            done.run();
            return;
        }
        // Completions may arrive on different threads; the atomic count lets only the listener
        // that brings it to 0 run done, e.g. with 3 tasks the count goes 2, 1, 0.
        final AtomicInteger remaining = new AtomicInteger(tasks.size());
        for (Object task : tasks) {
            ((PendingResult) task).addOnCompleteListener(new CompleteListener() {
                @Override
                public void onComplete(PendingResult completed) {
                    if (remaining.decrementAndGet() == 0) {
                        done.run();
                    }
                }
            });
        }
    }

    /** The feature of reading values from the device's block store. */
    public static final Scope retrieveFeature = new Scope("auth_blockstore_retrieve", 1L);
    /** The feature of writing values to the device's block store. */
    public static final Scope storeFeature = new Scope("auth_blockstore_store", 1L);
    /** The feature of writing values with store options (such as cloud backup). */
    public static final Scope storeOptionsFeature = new Scope("auth_blockstore_store_options", 1L);

    /**
     * The values of the flow as an observable {@link Mailbox}: the flow is collected from now on,
     * on a background thread, and each value it gives becomes the mailbox's value.
     */
    public static Mailbox share(FlowSource source) {
        Mailbox mailbox = new Mailbox(1);
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block =
                (scope, continuation) -> source.collect((value, emitted) -> {
                    // Values are handed over with postValue from the Default dispatcher's threads.
                    mailbox.postValue(value);
                    return kotlin.Unit.INSTANCE;
                }, continuation);
        // GlobalScope ties the collection to no lifecycle: it continues until the flow completes
        // or fails, and nothing here cancels it.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getDefault(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return mailbox;
    }
}
