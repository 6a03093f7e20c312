/*
 * Implementations receive every logged event through this single method; the time is in
 * milliseconds.
 */
package app.core;

import android.os.Bundle;

/**
 * Told about each event that the measurement service logs: its origin, name, parameters and
 * time.
 */
public interface MeasurementListener {

    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
