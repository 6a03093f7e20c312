package app.core;

import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets the parameters that a measurement service adds to every event it logs (kind 0); a null
 * bundle clears them.
 */
public final class SetDefaultParamsTask implements Runnable {

    /** The default parameters of each service. */
    private static final Map<MeasurementService, Bundle> DEFAULTS = new WeakHashMap<>();

    public final MeasurementService service;

    public final Bundle params;

    public final int kind;

    public SetDefaultParamsTask(MeasurementService service, Bundle params, int kind) {
        this.service = service;
        this.params = params;
        this.kind = kind;
    }

    /** The service's default parameters; empty when none were set. */
    public static Bundle defaultsOf(MeasurementService service) {
        synchronized (DEFAULTS) {
            Bundle defaults = DEFAULTS.get(service);
            return defaults == null ? new Bundle() : new Bundle(defaults);
        }
    }

    @Override
    public void run() {
        synchronized (DEFAULTS) {
            if (params == null) {
                DEFAULTS.remove(service);
            } else {
                DEFAULTS.put(service, new Bundle(params));
            }
        }
    }
}
