/*
 * Runs one of two jobs, chosen by kind. Kind 4 hands a listener binder to the client's bound
 * measurement service; when there is no service or the remote call fails, it logs instead of
 * throwing. Any other kind stores or clears a service's default parameters in a static weak map,
 * which defaultsOf reads. Both reads and writes lock that map and copy bundles, so a caller never
 * shares a bundle with it.
 */
package app.core;

import android.os.RemoteException;
import android.util.Log;

import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets the parameters that a measurement service adds to every event it logs (kind 0); a null
 * bundle clears them. Kind 4 registers an event listener's binder with the client's bound service.
 */
public final class SetDefaultParamsTask implements Runnable {

    /** The default parameters of each service. */
    private static final Map<MeasurementService, Bundle> DEFAULTS = new WeakHashMap<>();

    public final MeasurementService service;

    public final Bundle params;

    public final int kind;

    /** Kind 4: the client whose bound service takes the listener, and the listener's binder. */
    public final MeasurementClient client;

    public final ListenerBinder binder;

    /**
     * Used for the defaults job; client and binder stay null.
     */
    public SetDefaultParamsTask(MeasurementService service, Bundle params, int kind) {
        this.service = service;
        this.params = params;
        this.kind = kind;
        this.client = null;
        this.binder = null;
    }

    /**
     * Used for the listener job; service and params stay null.
     */
    public SetDefaultParamsTask(MeasurementClient client, ListenerBinder binder, int kind) {
        this.service = null;
        this.params = null;
        this.kind = kind;
        this.client = client;
        this.binder = binder;
    }

    /** The service's default parameters; empty when none were set. */
    public static Bundle defaultsOf(MeasurementService service) {
        synchronized (DEFAULTS) {
            Bundle defaults = DEFAULTS.get(service);
            // Hands out a copy, so changing the result does not change what is stored. For
            // example, a service with no defaults set gets a new empty bundle.
            return defaults == null ? new Bundle() : new Bundle(defaults);
        }
    }

    @Override
    public void run() {
        if (kind == 4) {
            // Without a bound service the listener stays only in the client's list.
            if (client.service == null) {
                Log.w(client.tag, "No measurement service to register the event listener with.");
                return;
            }
            try {
                client.service.registerOnMeasurementEventListener(binder);
            } catch (RemoteException e) {
                Log.w(client.tag, "Failed to register event listener.", e);
            }
            return;
        }
        // The weak map lets a service's defaults go away once the service is no longer referenced
        // elsewhere.
        synchronized (DEFAULTS) {
            if (params == null) {
                DEFAULTS.remove(service);
            } else {
                // Stores a copy, so later changes to params do not reach the stored defaults.
                DEFAULTS.put(service, new Bundle(params));
            }
        }
    }
}
