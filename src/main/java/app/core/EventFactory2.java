/*
 * Validates an event name and packs it with its parameters, origin and time into a CallbackSpec.
 */
package app.core;

import android.os.Bundle;

/**
 * Makes the analytics events that measurement logs on its own behalf.
 */
public final class EventFactory2 {
    /**
     * An event with the given name and parameters, stamped with its time. A missing name is
     * refused with IllegalArgumentException.
     */
    public CallbackSpec createEvent(String name, Bundle params, String origin, long timestampMs, boolean checkName) {
        // A null name is always refused, but an empty one only when checkName is true, so ("",
        // false) is accepted.
        if (name == null || (checkName && name.isEmpty())) {
            throw new IllegalArgumentException("event name is missing");
        }
        return new CallbackSpec(name, new ParamsParcel(params), origin, timestampMs);
    }
}
