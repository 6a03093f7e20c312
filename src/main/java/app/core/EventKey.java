/*
 * Wraps a media3 MediaPeriodId and copies out its uid and ad indices for direct access. Equality
 * and hashing follow the wrapped id, so keys with equal ids are interchangeable in maps.
 */
package app.core;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Names a media period of the timeline (media3's period id), that analytics events are tied to.
 */
public final class EventKey {
    public final MediaSource.MediaPeriodId periodId;
    /** The uid of the period in its timeline. */
    public final Object periodUid;
    /** The ad group and the ad in it that the period plays, or -1 for content. */
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    /**
     * periodId must not be null, since its fields are read at once.
     */
    public EventKey(MediaSource.MediaPeriodId periodId) {
        this.periodId = periodId;
        this.periodUid = periodId.periodUid;
        this.adGroupIndex = periodId.adGroupIndex;
        this.adIndexInAdGroup = periodId.adIndexInAdGroup;
    }

    /** True when the period plays an ad. */
    public boolean isAd() {
        return periodId.isAd();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only periodId; the copied fields are derived from it and add nothing.
        return obj instanceof EventKey && periodId.equals(((EventKey) obj).periodId);
    }

    @Override
    public int hashCode() {
        return periodId.hashCode();
    }
}
