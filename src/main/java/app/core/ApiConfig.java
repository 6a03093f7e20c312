/*
 * A mutable bag of settings for building a REST client, filled in field by field before the client
 * is made.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * What a REST service client is made from: the context (for its cache folder), the timeout in
 * seconds, the interceptors, the base URL, the JSON mapper and the service interface, plus the
 * values the client keeps beside the service.
 */
public final class ApiConfig {
    public Context context;
    /**
     * Defaults to 30 seconds when not set.
     */
    public long timeoutSeconds = 30L;
    /**
     * A raw list, so any interceptor objects can be added; it is final but its contents can
     * change.
     */
    public final ArrayList interceptors = new ArrayList<>();
    public String baseUrl;
    public JsonMapper gson;
    public Class serviceClass;
    public Object hostValue;
    public Object cacheValue;
    public Object stateValue;
}
