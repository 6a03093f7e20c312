/*
 * Inspects the result of a start attempt and reroutes only the background-start refusal; every
 * other outcome returns the task itself rather than its value.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Follows the attempt to start the messaging service for an intent. Result code 402 means the
 * service could not be started in the background; the intent then goes to the messaging
 * service connection instead. Any other result is passed on as it is.
 */
public final class ServiceStartContinuation implements TaskContinuation {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public ServiceStartContinuation(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override
    public Object then(PendingResult task) {
        // The version test comes first, so before Oreo the result is never read and the task is
        // returned unchanged.
        if (!SdkChecks.isAtLeastOreo() || ((Integer) task.getResult()).intValue() != 402) {
            // Returns the same task object, not its result.
            return task;
        }
        return MultiRoleHolder.handleMessageIntent(context, intent, foreground).continueWith(new InlineExecutor(2), new ReflectiveFactory(29));
    }
}
