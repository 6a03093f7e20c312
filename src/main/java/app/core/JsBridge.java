/*
 * Calls a named script method, passing one JSON object as its message.
 */
package app.core;

import org.json.JSONObject;

/**
 * Sends a message to a JavaScript method.
 */
public interface JsBridge {
    void invoke(String methodName, JSONObject message);
}
