/*
 * Single-method handler that turns a payload into a PendingResult. It may throw interruption,
 * execution or JSON exceptions.
 */
package app.core;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface JsonResponseHandler {
    PendingResult handle(Object payload) throws InterruptedException, ExecutionException, JSONException;
}
