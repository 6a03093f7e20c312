/*
 * Adapts an Intent-based request for an activity result: the input is itself the intent to start,
 * and the answer is wrapped as an ActivityResult.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * How an activity started for a result is asked and answered. Kind 0 starts the intent it is given
 * and answers the {@link ActivityResult} (result code and data) as it comes back.
 */
public final class ResultContract {
    /**
     * Neither createIntent nor parseResult reads kind, so both behave the same for every kind.
     */
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    /** The intent to start for the given input, which for kind 0 is that intent itself. */
    public Intent createIntent(Context context, Object input) {
        // The input must be an Intent; anything else makes the cast throw.
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        // The arguments go in this order: data first, then the result code.
        return new ActivityResult(data, resultCode);
    }
}
