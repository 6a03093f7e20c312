package app.core;

/**
 * The parameters of a service request.
 */
public final class RequestParams {
}
