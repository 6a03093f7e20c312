/*
 * A per-adapter record in which only latencyMillis and cardSpec can change after construction.
 * Every other field, including the credentials bundle reference, stays as passed.
 */
package app.core;

import android.os.Bundle;

/**
 * What one mediation adapter answered in an ad response: its class, latency, outcome, credentials
 * and the ad source it stands for.
 */
public final class AdapterResponseEntry {
    public final String adapterClassName;
    /**
     * Not final, so the latency can be filled in or corrected after the entry is built.
     */
    public long latencyMillis;
    /**
     * Not final either, so it may be replaced after construction.
     */
    public CardSpec cardSpec;
    public final Bundle credentials;
    public final String sourceName;
    public final String sourceId;
    public final String sourceInstanceName;
    public final String sourceInstanceId;

    public AdapterResponseEntry(String adapterClassName, long latencyMillis, CardSpec cardSpec, Bundle credentials,
            String sourceName, String sourceId, String sourceInstanceName, String sourceInstanceId) {
        this.adapterClassName = adapterClassName;
        this.latencyMillis = latencyMillis;
        this.cardSpec = cardSpec;
        this.credentials = credentials;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourceInstanceName = sourceInstanceName;
        this.sourceInstanceId = sourceInstanceId;
    }
}
