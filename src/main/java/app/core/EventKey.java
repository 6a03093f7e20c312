package app.core;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Names a media period of the timeline (media3's period id), that analytics events are tied to.
 */
public final class EventKey {
    public final MediaSource.MediaPeriodId periodId;

    public EventKey(MediaSource.MediaPeriodId periodId) {
        this.periodId = periodId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EventKey && periodId.equals(((EventKey) obj).periodId);
    }

    @Override
    public int hashCode() {
        return periodId.hashCode();
    }
}
