/*
 * A Runnable that makes one call on the measurement service when it runs, chosen by variant.
 */
package app.core;

import android.os.SystemClock;

/**
 * Posted to the measurement service with an id: variant 0 sets the user id, 1 begins and 2 ends
 * the exposure of an ad unit.
 */
public final class AdUnitExposureTask implements Runnable {
    public final MeasurementService service;
    public final String id;
    public final int variant;

    public AdUnitExposureTask(MeasurementService service, String id, int variant) {
        this.service = service;
        this.id = id;
        this.variant = variant;
    }

    @Override
    public void run() {
        // Any variant other than 0 or 1 falls to the end branch, not only 2.
        switch (variant) {
            case 0:
                service.setUserId(id);
                return;
            case 1:
                // The timestamp is read from SystemClock.elapsedRealtime when the task runs, not
                // when it is posted, so queue delay counts toward the exposure.
                service.beginAdUnitExposure(id, SystemClock.elapsedRealtime());
                return;
            default:
                service.endAdUnitExposure(id, SystemClock.elapsedRealtime());
        }
    }
}
