// Stand-in for the on-device measurement service of Google Analytics, which cannot run here: tasks
// run in order on one background thread and the state they set is kept in memory; nothing is
// uploaded.
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in of the measurement service behind the analytics entry point: runs the posted tasks one
 * after another and keeps the user id, the user properties, the collection flag and the ad unit
 * exposure times.
 */
public final class MeasurementService {
    /** The most user properties one app may set. */
    public static final int MAX_USER_PROPERTIES = 25;

    public final Context context;
    public final Clock clock = new Clock() {
        @Override
        public long now() {
            return System.currentTimeMillis();
        }

        @Override
        public long nowNanos() {
            return System.nanoTime();
        }
    };
    /** Counts the event ids made without the service's answer. */
    public long eventCounter;
    /** The bound remote service; none in this stand-in. */
    public Object service;
    public volatile String userId;
    public volatile boolean measurementEnabled = true;
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Map<String, Long> adUnitExposureStarts = new HashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MeasurementService(Context context) {
        this.context = context;
    }

    /** Runs task on the service's thread, after the tasks posted before it. */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Same as execute. */
    public void enqueue(Runnable task) {
        execute(task);
    }

    public synchronized Map getUserProperties(String appId, String screenClass, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }

    /**
     * Always empty here, as no conditional properties are kept, where the measurement service
     * returns the conditional user properties that were set.
     */
    public List getConditionalUserProperties(String packageName, String ver) {
        return new ArrayList();
    }

    public int getMaxUserProperties(String appId) {
        return MAX_USER_PROPERTIES;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setMeasurementEnabled(Boolean enabled) {
        measurementEnabled = enabled == null || enabled;
        Log.d("MeasurementService", "collection enabled " + measurementEnabled);
    }

    public synchronized void beginAdUnitExposure(String adUnitId, long elapsedMs) {
        adUnitExposureStarts.put(adUnitId, elapsedMs);
    }

    /** Ends the exposure begun for adUnitId and logs how long it lasted. */
    public synchronized void endAdUnitExposure(String adUnitId, long elapsedMs) {
        Long start = adUnitExposureStarts.remove(adUnitId);
        if (start != null) {
            Log.d("MeasurementService", "ad unit " + adUnitId + " exposed " + (elapsedMs - start) + " ms");
        }
    }

    public boolean isConnected() {
        return service != null;
    }

    private final Logger logger = new Logger("MeasurementService");

    public Logger logger() {
        return logger;
    }

    /** Throws unless called on the main thread. */
    public void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    public void onServiceConnected() {
    }

    public void scheduleUpload() {
    }

    public void disconnect() {
        service = null;
    }
}
