/*
 * Has a single method, so a lambda can serve as the handler.
 */
package app.core;

import android.content.Intent;

/** Handles an intent that a service was started or woken with. */
public interface IntentHandler {

    void handle(Intent intent);
}
