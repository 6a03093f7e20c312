/*
 * One Runnable type serves many unrelated jobs, and run picks the job by taskId. The constructors
 * differ only in which slot each value lands in: argument, extra, or, for the waveform job,
 * source. The cases cover measurement work, queueing a runnable and chaining an async result into
 * a completer. Others handle an analytics event, waveform decoding, audio route changes, session
 * resolution and seek-map updates. Each case casts its slots to the types it needs, so the caller
 * must pair taskId with objects of those types.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.C;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class TaskRunnable implements Runnable {

    public final Object argument;
    public final Object extra;
    public final int taskId;

    /**
     * argument gets arg and extra gets arg2; the boolean only tells this overload apart from the
     * others.
     */
    public TaskRunnable(int index, Object arg, Object arg2, boolean ignored) {
        this.taskId = index;
        this.argument = arg;
        this.extra = arg2;
    }

    /**
     * The order is swapped here: resultObject becomes argument and callArg becomes extra.
     */
    public TaskRunnable(Object callArg, int index, Object resultObject) {
        this.taskId = index;
        this.argument = resultObject;
        this.extra = callArg;
    }

    // Kind 25: the audio file whose waveform is decoded; argument is the cache key and extra the
    // application context.
    public Object source;

    /**
     * Used for the waveform job: context goes to extra, key to argument and path to source.
     */
    public TaskRunnable(Object context, Object key, Object path, int index) {
        this.taskId = index;
        this.argument = key;
        this.extra = context;
        this.source = path;
    }

    /**
     * Decodes the waveform of source for the cache key: from the file saved earlier, else from the
     * audio (then saved). The result goes into the memory cache, and on the main thread the
     * callbacks that waited for the key run, whether or not decoding worked.
     */
    private void decodeWaveform() {
        Context context = (Context) extra;
        String key = (String) argument;
        String path = (String) source;
        // The key is marked pending before any work starts; the task posted in the finally block
        // removes it, so the mark is cleared even when decoding throws.
        WaveformCache.pendingKeys.add(key);
        try {
            float[] waveform = WaveformCache.loadWaveform(context, key);
            if (waveform == null) {
                // The audio at path is decoded only when no saved waveform exists for the key, and
                // only a freshly decoded result is saved, so a loaded one is not written again.
                waveform = WaveformCache.computeWaveform(path, WaveformCache.getDurationMs(path));
                if (waveform != null) {
                    WaveformCache.saveWaveform(context, key, waveform);
                }
            }
            // A null waveform is not cached, so the key stays absent from memoryCache.
            if (waveform != null) {
                WaveformCache.memoryCache.put(key, waveform);
            }
        } catch (RuntimeException e) {
            Log.w("WaveformCache", "waveform decode failed", e);
        } finally {
            // Posting to the main handler keeps the removal of the pending key and the running of
            // the waiting callbacks on one thread. The callbacks run even when decoding failed, so
            // they have to look in memoryCache themselves.
            WaveformCache.mainHandler.post(() -> {
                WaveformCache.pendingKeys.remove(key);
                // remove returns the callback list and clears it in one step, so each waiting
                // callback runs once.
                java.util.List callbacks = (java.util.List) WaveformCache.pendingCallbacks.remove(key);
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        ((Runnable) callback).run();
                    }
                }
            });
        }
    }

    private final void reportAnalyticsEvent() {
        EventHolder eventHolder = (EventHolder) argument;
        synchronized ((BufferUnderrunTask) extra) {
        }
        String tag = DebugTags.TAG;
        // Reaches the analytics listener through the player held by the event holder.
        AnalyticsListener dispatcher = ((VideoSurfaceListener) eventHolder.player).player.analytics;
        // Dispatches event id 1013 with a PlaybackEvent(7), timed for the media period of the
        // queue's current key.
        dispatcher.dispatchEvent(dispatcher.eventTimeForMediaPeriod((EventKey) dispatcher.queue.currentKey), 1013, new PlaybackEvent(7));
    }

    @Override
    public final void run() {
        switch (taskId) {

            // Case 0: argument is a Bundle describing a conditional property and extra is the
            // OwnerScreen; checkMainThread and checkSetup are called first.
            case 0: {
                // clearConditionalUserProperty
                OwnerScreen screen = (OwnerScreen) extra;
                Bundle bundle = (Bundle) argument;
                screen.checkMainThread();
                screen.checkSetup();
                String string = bundle.getString("name");
                // A missing name fails here, before anything else is read from the bundle.
                Preconditions2.checkNotNull(string);
                MeasurementRuntime runtime = (MeasurementRuntime) screen.context;
                // While measurement is disabled, nothing is stored and only a warning is logged.
                if (runtime.isEnabled()) {
                    PropertyInfo property = new PropertyInfo(0L, null, string, "");
                    CallbackSpec spec;
                    try {
                        EventFactory2 factory = screen.eventFactory();
                        bundle.getString("app_id");
                        // If the factory rejects the expired event with IllegalArgumentException,
                        // the whole case returns without storing anything.
                        spec = factory.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // The record is built from the bundle's app id, timestamps, active flag and
                    // trigger fields, plus the expired event, and is then inserted.
                    PropertyRecord record = new PropertyRecord(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), spec);
                    runtime.database().insert(record);
                    return;
                }
                screen.logger().warnings.warn("Conditional property not cleared since app measurement is disabled");
                return;
            }

            case 1: {
                // Passes argument as a Boolean, with the second flag set to true.
                OwnerScreen screen = (OwnerScreen) extra;
                screen.setMeasurementEnabled((Boolean) argument, true);
                return;
            }

            case 2: {
                OwnerScreen screen = ((AppMeasurementDynamiteService) extra).x.ownerScreen;
                MeasurementRuntime.checkOwner(screen);
                EventInterceptor interceptor = (EventInterceptor) argument;
                screen.checkMainThread();
                screen.checkSetup();
                // A new interceptor may replace the current one only when none is set; passing the
                // same interceptor again skips the check.
                EventInterceptor current = screen.eventInterceptor;
                if (interceptor != current) {
                    Preconditions2.checkState("EventInterceptor already set.", current == null);
                }
                screen.eventInterceptor = interceptor;
                return;
            }

            case 3: {
                ServiceHolder holder = (ServiceHolder) extra;
                // Runs under the holder's lock. connecting is cleared in every case, but the
                // service is stored and an upload scheduled only if the owner was not already
                // connected.
                synchronized (holder) {
                    holder.connecting = false;
                    if (!holder.owner.isConnected()) {
                        holder.owner.logger().warnings.warn("Connected to service");
                        MeasurementService measurementService = holder.owner;
                        ServiceInterface serviceInterface = (ServiceInterface) argument;
                        measurementService.checkMainThread();
                        // The service is stored first, and then onServiceConnected and
                        // scheduleUpload run in that order.
                        measurementService.service = serviceInterface;
                        measurementService.onServiceConnected();
                        measurementService.scheduleUpload();
                    }
                }
                return;
            }

            case 4: {
                ServiceHolder holder = (ServiceHolder) extra;
                MeasurementService measurementService = holder.owner;
                ComponentName componentName = (ComponentName) argument;
                measurementService.checkMainThread();
                // A disconnect while no service is held does nothing, so repeated disconnect
                // events act only once.
                if (measurementService.service != null) {
                    measurementService.service = null;
                    measurementService.logger().warnings.log("Disconnected from device MeasurementService", componentName);
                    measurementService.checkMainThread();
                    measurementService.disconnect();
                    return;
                }
                return;
            }

            case 5: {
                // queue.init runs before the scheduler check; the runnable is then appended and
                // flush runs.
                TaskQueue queue = (TaskQueue) argument;
                queue.init();
                Runnable runnable = (Runnable) extra;
                queue.scheduler().checkMainThread();
                // pending starts out null and is created the first time a runnable is added.
                if (queue.pending == null) {
                    queue.pending = new ArrayList();
                }
                queue.pending.add(runnable);
                queue.flush();
                return;
            }

            case 6: {
                // extra is the completer, whose argument is the response handler; argument is the
                // finished AsyncResult, whose value is passed to handle.
                ResultCompleter completer = (ResultCompleter) extra;
                PendingResult result;
                try {
                    result = ((JsonResponseHandler) completer.argument).handle(((AsyncResult) argument).get());
                } catch (TaskException e) {
                    if (e.getCause() instanceof Exception) {
                        completer.fail((Exception) e.getCause());
                        return;
                    } else {
                        completer.fail(e);
                        return;
                    }
                } catch (CancellationException e) {
                    completer.cancel();
                    return;
                } catch (Exception e) {
                    completer.fail(e);
                    return;
                }
                // A null continuation result fails the completer with a NullPointerException
                // instead of leaving it pending.
                if (result == null) {
                    completer.fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor executor = Pools.largePool;
                // The completer listens for success, failure and cancellation of the returned
                // result, each on Pools.largePool.
                result.addSuccessListener(executor, completer);
                result.addFailureListener(executor, completer);
                result.addOnCanceledListener(executor, completer);
                return;
            }

            case 7: {
                reportAnalyticsEvent();
                return;
            }

            // source is set only by the four-argument constructor, so this case needs a task built
            // with that constructor.
            case 25: {
                decodeWaveform();
                return;
            }

            case 8: {
                AudioRouteEvent event = (AudioRouteEvent) argument;
                AudioDeviceInfo device = (AudioDeviceInfo) extra;
                RouteHolder route = (RouteHolder) event.route;
                // When there is no route or no callback, there is nothing to update.
                if (route != null) {
                    AudioRouteCallback callback = (AudioRouteCallback) ((EventBuilder) ((Wrapper) event.wrapper).target).listener;
                    // Only a change of device triggers updateRoute; the same device arriving again
                    // is ignored.
                    if (callback != null && !device.equals((AudioDeviceInfo) callback.device)) {
                        callback.device = device;
                        // The new route is resolved from the callback's context and config
                        // together with the new device.
                        callback.updateRoute(RouteResolver.resolve((Context) callback.context, (RouteConfig) callback.config, device));
                        return;
                    }
                    return;
                }
                return;
            }

            case 9: {
                SessionEngine engine = (SessionEngine) argument;
                SessionEvent event = (SessionEvent) extra;
                SessionInfo info = engine.info;
                // Resolves the event against the engine's current info, with 0 as the last
                // argument, and stores the outcome in engine.result.
                engine.result.set(engine.resolve(event, info, 0));
                return;
            }

            default: {
                // Every taskId not listed above lands here and treats argument as TimelineData and
                // extra as the seek map.
                TimelineData data = (TimelineData) argument;
                WrapperContext seekMap = (WrapperContext) extra;
                // While there is no timeline, the given seek map is kept; once a timeline exists,
                // an unseekable map with an unset duration is used instead.
                data.pendingSeekMap = data.timeline == null ? seekMap : new UnseekableSeekMap(C.TIME_UNSET, 0L);
                data.durationUs = seekMap.getDurationUs();
                // The data counts as dynamic only when it is not seekable and its duration is
                // unknown.
                data.isDynamic = !data.seekable && seekMap.getDurationUs() == C.TIME_UNSET;
                // For example, seekable data gives isDynamic false and therefore playbackState 1;
                // dynamic data gives 7.
                data.playbackState = true != data.isDynamic ? 1 : 7;
                // The listener is told at once only when the data is attached; otherwise an update
                // is scheduled.
                if (data.attached) {
                    data.listener.notifyChanged(data.durationUs, seekMap, data.isDynamic);
                    return;
                } else {
                    data.scheduleUpdate();
                    return;
                }
            }
        }
    }
}
