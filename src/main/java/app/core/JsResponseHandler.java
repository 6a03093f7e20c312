/*
 * Completes one SettableResult from a script call and gives the engine lease back on every path,
 * whether the reply succeeds, fails, or its conversion throws.
 */
package app.core;

import org.json.JSONObject;

/**
 * Takes the script's reply to one call: sets the result (through the spec's converter when it
 * has one) and releases the engine.
 */
public final class JsResponseHandler {
    public final EngineLease lease;
    public final JsCallSpec spec;
    public final SettableResult result;

    public JsResponseHandler(EngineLease lease, JsCallSpec spec, SettableResult result) {
        this.lease = lease;
        this.spec = spec;
        this.result = result;
    }

    public void onResponse(JSONObject response) {
        try {
            Object value = response;
            // Without an ArgConverter, the raw JSONObject becomes the result.
            if (spec.converter instanceof ArgConverter) {
                value = ((ArgConverter) spec.converter).convert(response);
            }
            result.set(value);
        } catch (Exception e) {
            result.setException(e);
        } finally {
            // Released in finally, so the lease goes back even on error; skipping it would leave
            // the engine leased.
            lease.release();
        }
    }

    public void onFailure(String message) {
        try {
            // The failure text becomes the message of a plain Exception.
            result.setException(new Exception(message));
        } finally {
            lease.release();
        }
    }
}
