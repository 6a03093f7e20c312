/*
 * Collects interceptors in a mutable list that NetworkClient copies at construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a web API client's network layer: the interceptors every request goes through.
 */
public final class NetworkClientBuilder {
    public final List<RequestInterceptor> interceptors = new ArrayList<>();
}
