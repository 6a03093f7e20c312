/*
 * Records touch input and turns touch, view and query signals into analytics event requests.
 * onInputEvent feeds each MotionEvent into a shared TouchState: it updates the tracker, keeps the
 * last six TouchRecords and keeps a copy of the last ACTION_UP event. getClickSignals copies that
 * state into the click signal map and then resets it, so each click reports only the touches since
 * the previous click. Each request method builds an EventBuilder, attaches a ScoreStore and an
 * action, and executes the built request to get a SignalFuture.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class TouchTrackingAdapter implements TouchAdapterContract {

    public final ExecutorService executor;
    public final StateSource2 touchStateSource;
    public final StateSource2 viewStateSource;
    public final SignalCollector signalCollector;
    /**
     * Supplies the TouchState shared by onInputEvent and getClickSignals; both methods lock that
     * same object.
     */
    public final StateSource2 stateHolderSource;
    public final BuilderFactory builderFactory;
    public final SettingsSource settings;

    public TouchTrackingAdapter(ExecutorService executor,
            StateSource2 touchStateSource,
            StateSource2 viewStateSource,
            SignalCollector collector,
            StateSource2 stateHolderSource,
            BuilderFactory builderFactory,
            SettingsSource settings) {
        this.executor = executor;
        this.touchStateSource = touchStateSource;
        this.viewStateSource = viewStateSource;
        this.signalCollector = collector;
        this.stateHolderSource = stateHolderSource;
        this.builderFactory = builderFactory;
        this.settings = settings;
    }

    @Override
    public final String getVersion() {
        return "1.825731049";
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final void onInputEvent(InputEvent inputEvent) {
        if (inputEvent instanceof MotionEvent) {
            TouchState state = (TouchState) this.stateHolderSource.get();
            MotionEvent motionEvent = (MotionEvent) inputEvent;
            synchronized (state) {
                // Action 1 is ACTION_UP. obtain makes a copy because the framework may recycle the
                // dispatched event after this call returns.
                if (motionEvent.getAction() == 1) {
                    state.lastUpEvent = MotionEvent.obtain(motionEvent);
                }
                state.tracker.track(motionEvent);
                // keep only the most recent events
                ArrayDeque recentEvents = state.recentEvents;
                // Drops the oldest record once six are held, so a seventh event removes the first
                // before it is added and the deque never exceeds six.
                if (recentEvents.size() >= 6) {
                    recentEvents.remove();
                }
                recentEvents.add(new TouchRecord(motionEvent));
            }
        } else {
            return;
        }
    }

    @Override
    public final SignalFuture getViewSignals(Context context, View view, Activity activity) {
        EventBuilder builder = (EventBuilder) this.builderFactory.create();
        // Calling getClass() throws NullPointerException for a null context before the builder is
        // used.
        context.getClass();
        builder.context = context;
        builder.view = view;
        builder.activity = activity;
        // extra becomes an empty string when the setting is disabled and null when it is enabled.
        builder.extra = true != this.settings.isEnabled() ? "" : null;
        builder.signals = this.signalCollector.collectViewSignals(context, view);
        ScoreStore scoreStore = ScoreStoreProvider.obtain();
        scoreStore.getClass();
        builder.scoreStore = scoreStore;
        builder.action = AnalyticsAction.VIEW;
        return ((EventRequest) ((SignalProvider) builder.build().requestProvider).get()).execute();
    }

    @Override
    public final SignalFuture initialize() {
        // Submits a SnapshotTask built with this adapter to the executor instead of running it on
        // the caller's thread.
        return FutureUtils.submit(new SnapshotTask(9, this), this.executor);
    }

    @Override
    public final SignalFuture getClickSignals(Context context, String str, View view) {
        StateSource2 stateSource = this.stateHolderSource;
        HashMap signals = this.signalCollector.collectClickSignals();
        TouchState state = (TouchState) stateSource.get();
        // Reading and resetting happen under one lock, so a concurrent onInputEvent can't add an
        // event between the copy and the clear.
        synchronized (state) {
            MotionEvent motionEvent = state.lastUpEvent;
            if (motionEvent != null) {
                // The map gets its own copy because the state's copy is recycled further down.
                signals.put("nv", MotionEvent.obtain(motionEvent));
            }
            // The existing tracker object moves into the map, and a new EmptyTouchState replaces
            // it so the map keeps the collected data.
            signals.put("oe", state.tracker);
            ArrayDeque recentEvents = state.recentEvents;
            // ArrayDeque returns its elements from head to tail, so ro holds up to six records
            // with the oldest first.
            signals.put("ro", (TouchRecord[]) recentEvents.toArray(new TouchRecord[recentEvents.size()]));
            state.tracker = new EmptyTouchState();
            recentEvents.clear();
            MotionEvent motionEvent2 = state.lastUpEvent;
            if (motionEvent2 != null) {
                motionEvent2.recycle();
                state.lastUpEvent = null;
            }
        }
        EventBuilder builder = (EventBuilder) this.builderFactory.create();
        context.getClass();
        builder.context = context;
        builder.view = view;
        // Click requests carry no activity; the caller's string goes in extra instead.
        builder.activity = null;
        builder.extra = str;
        builder.signals = signals;
        builder.action = AnalyticsAction.CLICK;
        ScoreStore scoreStore = ScoreStoreProvider.obtain();
        scoreStore.getClass();
        builder.scoreStore = scoreStore;
        return ((EventRequest) ((SignalProvider) builder.build().requestProvider).get()).execute();
    }

    @Override
    public final SignalFuture getQuerySignals(Context context) {
        // Unlike the view and click paths, this path makes no null check on context and sets no
        // view, activity or extra.
        EventBuilder builder = (EventBuilder) this.builderFactory.create();
        builder.context = context;
        builder.signals = this.signalCollector.collectQuerySignals();
        ScoreStore scoreStore = ScoreStoreProvider.obtain();
        scoreStore.getClass();
        builder.scoreStore = scoreStore;
        builder.action = AnalyticsAction.QUERY;
        return ((EventRequest) ((SignalProvider) builder.build().requestProvider).get()).execute();
    }
}
