/*
 * Signal provider of type 3 that prepares signals by submitting tasks to the given executor,
 * builds a status future from the bridge, and forwards motion events to the current touch session.
 * Problems with the session are reported to eventReporter as numeric codes. The version string is
 * held in an AtomicReference and read by getVersion.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class TouchSignalProvider implements SignalProvider {
    public final TouchSessionSource sessionSource;
    public final BridgeSource bridge;
    public final TouchDataSource dataSource;
    public final EventReporter eventReporter;
    public final ExecutorService executor;
    public final AtomicReference version;

    public TouchSignalProvider(TouchSessionSource sessionSource, BridgeSource bridge, TouchDataSource dataSource, EventReporter eventReporter, ExecutorService executor) {
        this.sessionSource = sessionSource;
        this.bridge = bridge;
        this.dataSource = dataSource;
        this.eventReporter = eventReporter;
        this.executor = executor;
        this.version = new AtomicReference<>("2.825731049.-1");
    }

    @Override
    public final String getVersion() {
        return (String) this.version.get();
    }

    @Override
    public final SignalFuture prepareAsync(Context context, View view, Activity activity) {
        // Each prepare method wraps a task in FutureUtils.submit on the executor. PrepareTask gets
        // mode 2 here and 3 in prepareWithKey, while prepare uses a QueryTask with 16.
        return FutureUtils.submit(new PrepareTask(this, context, view, activity, 2), this.executor);
    }

    @Override
    public final FutureCompat fetchStatus() {
        FutureCompat bridgeFuture = FutureCompat.wrap(this.bridge.fetchBridge());
        Class<Throwable> cls = Throwable.class;
        ErrorHandler errorHandler = ErrorHandler.PROPAGATE;
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        // Stages run in order: errors from the bridge future go through catchAndMap with
        // PROPAGATE, then stage 0 runs, then FallbackFunction maps the result, then stage 1 runs,
        // and finally the LOG handler is chained on.
        FutureCompat chained1 = FutureUtils.chain(FutureUtils.catchAndMap(bridgeFuture, cls, errorHandler, directExecutor), new StageFunction(this, 0), directExecutor);
        FutureCompat chained2 = FutureUtils.chain(FutureUtils.mapResult(chained1, new FallbackFunction(16, this), directExecutor), new StageFunction(this, 1), directExecutor);
        return FutureUtils.chain(chained2, ErrorHandler.LOG, directExecutor);
    }

    @Override
    public final void handleInputEvent(InputEvent inputEvent) {
        TouchSession session = this.sessionSource.getSession();
        EventReporter eventReporter = this.eventReporter;
        // Without a session, code 15004 is reported and the event is dropped. Events that are not
        // MotionEvents are ignored without a report.
        if (session == null) {
            eventReporter.reportCode(15004);
        } else if (!(inputEvent instanceof MotionEvent)) {
        } else {
            // A TouchException from dispatch is reported as code 15005 with its cause and does not
            // propagate.
            try {
                session.dispatchEvent((MotionEvent) inputEvent);
            } catch (TouchException e) {
                eventReporter.reportCodeWithCause(15005, e);
            }
        }
    }

    @Override
    public final int getSignalType() {
        return 3;
    }

    @Override
    public final SignalFuture prepareWithKey(Context context, String secretKey, View view) {
        return FutureUtils.submit(new PrepareTask(this, context, secretKey, view, 3), this.executor);
    }

    @Override
    public final SignalFuture prepare(Context context) {
        return FutureUtils.submit(new QueryTask(this, 16, context), this.executor);
    }
}
