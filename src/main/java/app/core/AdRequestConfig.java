/*
 * Immutable settings value, built once and handed on before ads start.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The request configuration handed to MobileAds before its initialization: the highest allowed
 * content rating and the test device ids.
 */
public final class AdRequestConfig {
    public final int maxAdRating;
    public final List testDeviceIds;

    public AdRequestConfig(int maxAdRating, List testDeviceIds) {
        this.maxAdRating = maxAdRating;
        // Copies the caller's list and turns null into an empty list, so testDeviceIds is never
        // null.
        this.testDeviceIds = testDeviceIds != null ? new ArrayList(testDeviceIds) : new ArrayList();
    }
}
