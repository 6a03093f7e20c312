/*
 * Adapts MeasurementApi onto a MeasurementService. Writes such as event logging, default
 * parameters and ad unit exposure are wrapped in tasks and passed to execute without waiting.
 * Lookups that need a value post a FetchTask with a fresh ResultFuture and block on it for a
 * bounded time. User property lookups call the service directly.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements MeasurementApi {
    public final MeasurementService service;

    public MeasurementBridge(MeasurementService service) {
        this.service = service;
    }

    @Override
    public void logEvent(String name, Bundle bundle, String whichApp) {
        Runnable task = new LogEventTask(this.service, name, whichApp, bundle, 0);
        MeasurementService service = this.service;
        service.execute(task);
    }

    @Override
    public Map getUserProperties(String appId, String screenClass, boolean orientation) {
        MeasurementService service = this.service;
        return service.getUserProperties(appId, screenClass, orientation);
    }

    @Override
    public long generateEventId() {
        ResultFuture future = new ResultFuture();
        MeasurementService service = this.service;
        // In this class the FetchTask code is 1 here, 0 for the app instance id, 2 for screen
        // name, 3 for screen class and 4 for the GMP app id.
        FetchTask task = new FetchTask(service, future, 1);
        service.execute(task);
        // The caller blocks for up to 500 ms. A null result sends the call to the local fallback
        // below.
        Long eventId = (Long) ResultFuture.unwrap(future.getResult(500L), Long.class);
        if (eventId == null) {
            // No answer in time: derive an id locally from the clock and a counter.
            long seed = System.nanoTime();
            Clock clock = service.clock;
            clock.getClass();
            // The seed mixes nanoTime with wall-clock millis. The shared counter is raised before
            // it is added to the random long, so two fallback calls with the same seed still
            // differ by their counter values.
            seed ^= System.currentTimeMillis();
            Random random = new Random(seed);
            service.eventCounter += 1;
            seed = service.eventCounter + random.nextLong();
            eventId = seed;
        }

        return eventId;
    }

    @Override
    public String getAppInstanceId() {
        ResultFuture future = new ResultFuture();
        service.execute(new FetchTask(service, future, 0));
        return (String) ResultFuture.unwrap(future.getResult(500L), String.class);
    }

    @Override
    public String getGmpAppId() {
        ResultFuture future = new ResultFuture();
        service.execute(new FetchTask(service, future, 4));
        return (String) ResultFuture.unwrap(future.getResult(500L), String.class);
    }

    @Override
    public List getConditionalUserProperties(String packageName, String ver) {
        return service.getConditionalUserProperties(packageName, ver);
    }

    @Override
    public int getMaxUserProperties(String appId) {
        return service.getMaxUserProperties(appId);
    }

    @Override
    public String getCurrentScreenName() {
        ResultFuture future = new ResultFuture();
        service.execute(new FetchTask(service, future, 2));
        // Waits only 50 ms, where the other lookups here allow 500 ms.
        return (String) ResultFuture.unwrap(future.getResult(50L), String.class);
    }

    @Override
    public String getCurrentScreenClass() {
        ResultFuture future = new ResultFuture();
        service.execute(new FetchTask(service, future, 3));
        return (String) ResultFuture.unwrap(future.getResult(500L), String.class);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle) {
        Runnable task = new SetDefaultParamsTask(this.service, bundle, 0);
        MeasurementService service = this.service;
        service.execute(task);
    }

    @Override
    public void logEventInternal(String name, Bundle bundle, String origin) {
        // Unlike logEvent, this task is given the origin, a true flag and kind 2.
        Runnable task = new LogEventWithFlagTask(this.service, name, origin, bundle, true, 2);
        service.execute(task);
    }

    @Override
    public void beginAdUnitExposure(String adUnitId) {
        // The same task type serves both begin and end, and the trailing 1 or 2 selects which.
        Runnable task = new AdUnitExposureTask(this.service, adUnitId, 1);
        MeasurementService service = this.service;
        service.execute(task);
    }

    @Override
    public void endAdUnitExposure(String adUnitId) {
        Runnable task = new AdUnitExposureTask(this.service, adUnitId, 2);
        MeasurementService service = this.service;
        service.execute(task);
    }
}
