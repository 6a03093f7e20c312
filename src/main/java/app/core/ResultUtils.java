/*
 * A static check that a Tenor result is non-null and carries a non-empty id.
 */
package app.core;

import android.text.TextUtils;

import com.tenor.android.core.model.impl.Result;

/**
 * Checks on Tenor results.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Whether the result can be shown: it exists and has an id. */
    public static boolean isValid(Result result) {
        // TextUtils.isEmpty treats both null and "" as empty, so either kind of id fails the
        // check.
        return result != null && !TextUtils.isEmpty(result.getId());
    }
}
