/*
 * Mutable holder for one media-metrics LogSessionId, which stays null until assigned.
 */
package app.core;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder2 {
    public LogSessionId logSessionId;
}
