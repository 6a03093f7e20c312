// Stand-in for Google Play services' Status (Play services are not on the class path here).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * The outcome of a Google API call: a status code (0 is success), an optional message, and an
 * optional intent that resolves the failure.
 */
public final class Status {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    /**
     * The connection result is dropped here, while Play services' Status keeps it.
     */
    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + statusMessage + "}";
    }
}
