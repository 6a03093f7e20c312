/*
 * The private query id is never null, so getGwsQueryId never returns null.
 */
package app.core;

/**
 * The ad quality record of one ad query, kept in the cache index under its query id.
 */
public final class AdQualityData {
    private String gwsQueryId = "";

    public String getGwsQueryId() {
        return gwsQueryId;
    }
}
