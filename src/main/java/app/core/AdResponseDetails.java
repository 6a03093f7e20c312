/*
 * Only the references are fixed: the constructor stores the collector, the loaded response and the
 * extras bundle as passed, without copying them. Changes made through those objects elsewhere are
 * therefore visible here, and nothing is checked for null.
 */
package app.core;

import android.os.Bundle;

/**
 * What an ad response told: the adapter that answered, the response id, the collector of every
 * adapter's response, the response that loaded and the extras.
 */
public final class AdResponseDetails {
    public final String adapterName;
    public final String responseId;
    public final AdapterResponseCollector responses;
    public final Object loadedResponse;
    public final Bundle extras;

    public AdResponseDetails(String adapterName, String responseId, AdapterResponseCollector responses, Object loadedResponse, Bundle extras) {
        this.adapterName = adapterName;
        this.responseId = responseId;
        this.responses = responses;
        this.loadedResponse = loadedResponse;
        this.extras = extras;
    }
}
