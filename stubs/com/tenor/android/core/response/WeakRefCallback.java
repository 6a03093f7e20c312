// Stand-in for the Tenor SDK's weak-reference response callback (the Tenor SDK is not served).
package com.tenor.android.core.response;

import java.lang.ref.WeakReference;

/**
 * Response callback that holds its target (an activity or a view) only weakly. A request that
 * answers after the target is gone delivers nothing, so a pending request never keeps the target
 * reachable.
 */
public abstract class WeakRefCallback {
    private final WeakReference weakRef;

    public WeakRefCallback(WeakReference weakReference) {
        this.weakRef = weakReference;
    }

    /** Called with the live target and the parsed response. */
    public abstract void success(Object target, Object response);

    /** Called with the live target and the error of a failed request. */
    public abstract void failure(Object target, Throwable error);

    /** Delivers a response to success when the target is still alive. */
    public final void onSuccess(Object response) {
        Object target = weakRef == null ? null : weakRef.get();
        if (target != null) {
            success(target, response);
        }
    }

    /** Delivers an error to failure when the target is still alive. */
    public final void onFailure(Throwable error) {
        Object target = weakRef == null ? null : weakRef.get();
        if (target != null) {
            failure(target, error);
        }
    }
}
