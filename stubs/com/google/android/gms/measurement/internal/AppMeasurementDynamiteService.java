// Stand-in: the measurement service of Google Play services, which this build can't reach.
package com.google.android.gms.measurement.internal;

import app.core.MeasurementRuntime;
import app.core.OwnerScreen;

/**
 * Stand-in for the dynamite-loaded measurement service: it holds the app's analytics screen.
 */
public final class AppMeasurementDynamiteService {
    public final Holder x = new Holder();

    /** The service's state: the screen its calls go to. */
    public static final class Holder {
        public final OwnerScreen ownerScreen = new OwnerScreen(new MeasurementRuntime());
    }
}
