/*
 * Wraps kotlinx flow operators so that their results come back as FlowSource, and gives each view
 * model one coroutine scope stored among the view model's tags. distinct, shareIn and buffered
 * each apply one operator and pass the result through wrap. shareIn needs a scope, normally one
 * from scopeOf, and the shared upstream lives no longer than that scope. scopeOf is the only
 * stateful part: its scope is made on the first call and reused on every later one.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.Method;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Flow operators of the view models and the coroutine scope that each view model's jobs run in.
 */
public final class FlowHelpers {

    /** The tag under which a view model keeps its scope; the view model closes it when cleared. */
    private static final String SCOPE_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";

    /**
     * The seven kinds of a generated message's dynamic method, numbered from 1, in declaration
     * order (memoized-initialized get and set, message info, new instance, new builder, default
     * instance, parser); MessageSwitchMap sizes its table by it.
     */
    public static final int[] typeValues = {1, 2, 3, 4, 5, 6, 7};

    private FlowHelpers() {
    }

    /** The values of source, leaving out each one equal to the one before it. */
    public static FlowSource distinct(FlowSource source) {
        // Equality is tested with equals, so 1, 1, 2, 1 comes out as 1, 2, 1.
        return wrap(FlowKt.distinctUntilChanged(source));
    }

    /**
     * Shares source among its collectors in scope, replaying the latest value to a new collector;
     * the upstream runs while there are collectors and for 5 s after the last one leaves.
     */
    public static ReadOnlyEventFlow shareIn(FlowSource source, ScopeHandle scope) {
        // Long.MAX_VALUE as the replay expiration keeps the last value cached after the upstream
        // stops. A collector arriving after the 5 s timeout therefore gets that value at once
        // while the upstream starts again.
        SharedFlow<Object> shared = FlowKt.shareIn(source, scope,
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 1);
        return new ReadOnlyEventFlow(wrap(shared));
    }

    /** source with a buffer of capacity values (-1 keeps only the latest one). */
    public static FlowSource buffered(FlowSource source, int capacity) {
        // SUSPEND makes the producer wait while the buffer is full rather than drop values.
        return wrap(FlowKt.buffer(source, capacity, BufferOverflow.SUSPEND));
    }

    /**
     * The scope of viewModel's jobs, made once on the main thread and kept in the view model, which
     * closes it, cancelling its jobs, when it is cleared.
     */
    public static synchronized ScopeHandle scopeOf(ViewModel viewModel) {
        // The class lock makes check-then-create atomic, so two threads cannot each make a scope.
        // getTag and setTagIfAbsent are not public, which is why they are reached by reflection.
        // setTagIfAbsent returns any value already stored, so the caller always gets the scope
        // that is kept.
        try {
            Method getTag = ViewModel.class.getDeclaredMethod("getTag", String.class);
            getTag.setAccessible(true);
            ScopeHandle scope = (ScopeHandle) getTag.invoke(viewModel, SCOPE_KEY);
            if (scope != null) {
                return scope;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            // The SupervisorJob lets one child job fail without cancelling its siblings. The
            // dispatcher posts every resumption to the main looper's handler, so the jobs run on
            // the main thread.
            CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(handler::post));
            Method setTag = ViewModel.class.getDeclaredMethod("setTagIfAbsent", String.class, Object.class);
            setTag.setAccessible(true);
            return (ScopeHandle) setTag.invoke(viewModel, SCOPE_KEY, new ScopeHandle(context));
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a method not being found, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException("no view model scope", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static FlowSource wrap(Flow<?> flow) {
        // The lambda implements FlowSource's single collect method by handing the collector to
        // flow; the unchecked cast lets a flow of any element type pass as Object.
        return (collector, continuation) -> ((Flow<Object>) flow).collect(collector, continuation);
    }
}
