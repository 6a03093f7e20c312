/*
 * Holds the result code and the data that a started activity returned.
 */
package app.core;

import android.content.Intent;

/**
 * The result an activity sent back: its result code and data.
 */
public final class ResultPayload {
    public final int resultCode;
    public final Intent data;

    public ResultPayload(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
