/*
 * Stands in for a MediaPeriod that is created later from a MediaSource, and forwards player calls
 * to that inner period once it exists. The start position is fixed at construction, and
 * pendingSeekUs, when set, overrides it for preparation and for a track selection made at the
 * start position. prepare stores the callback and prepares only if the inner period already
 * exists. createPeriod builds the inner period and prepares it at once if a callback is stored, so
 * the two calls work in either order. Callbacks from the inner period are relayed to the stored
 * callback with this wrapper as the source.
 */
package app.core;

import androidx.media3.common.C;

public final class DelegatingMediaPeriod implements MediaPeriod, PeriodCallback {
    /**
     * Must be assigned before createPeriod runs, because createPeriod dereferences it without a
     * check.
     */
    public MediaSource mediaSource;
    public final Allocator allocator;
    public PeriodCallback callback;
    public final long startPositionUs;
    public final EventKey id;
    public MediaPeriod mediaPeriod;
    public long pendingSeekUs;

    public DelegatingMediaPeriod(EventKey id, Allocator allocator, long startPositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        // C.TIME_UNSET is the "no pending position" marker checked throughout. Until a
        // position is stored, startPositionUs is used.
        this.pendingSeekUs = C.TIME_UNSET;
    }

    @Override // app.core.MediaPeriod
    public final long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long runtimeTotalUs;
        // The pending position replaces the caller's only when the caller asks for the original
        // start position. Example: with start 0 and pending 5000000, positionUs 0 sends 5000000 to
        // the inner period, but positionUs 2000000 is passed through unchanged.
        if (this.pendingSeekUs == C.TIME_UNSET || positionUs != this.startPositionUs) {
            runtimeTotalUs = positionUs;
        } else {
            runtimeTotalUs = this.pendingSeekUs;
        }
        // The pending position is consumed here in both branches, so later selections pass their
        // positions straight through.
        this.pendingSeekUs = C.TIME_UNSET;
        // Requires createPeriod to have run; there is no null check on the inner period here.
        MediaPeriod runtime = this.mediaPeriod;
        return runtime.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, runtimeTotalUs);
    }

    @Override // app.core.PeriodCallback
    public final void onPrepared(MediaPeriod mediaPeriod) {
        PeriodCallback periodCallback = this.callback;
        // Reports this wrapper rather than the inner period, so the callback sees the object it
        // prepared.
        periodCallback.onPrepared(this);
    }

    @Override // app.core.Cursor2
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        Cursor2 cursor2 = (Cursor2) this.mediaPeriod;
        // Returns false instead of failing while the inner period has not been created.
        return cursor2 != null && cursor2.continueLoading(loadingInfo);
    }

    @Override // app.core.MediaPeriod
    public final void discardBuffer(long positionUs) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override // app.core.MediaPeriod
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override // app.core.MediaPeriod
    public final long getNextLoadPositionUs() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override // app.core.MediaPeriod
    public final void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        MediaPeriod mediaPeriod = this.mediaPeriod;
        // With no inner period yet, only the callback is kept; createPeriod performs the
        // preparation later.
        if (mediaPeriod != null) {
            // The positionUs argument is ignored in favour of the pending position, or the start
            // position if none is pending.
            if (this.pendingSeekUs == C.TIME_UNSET) {
                positionUs = this.startPositionUs;
            } else {
                positionUs = this.pendingSeekUs;
            }
            // The inner period reports back to this wrapper, which relays the call to the stored
            // callback.
            mediaPeriod.prepare(this, positionUs);
        }
    }

    @Override // app.core.MediaPeriod
    public final long seekToUs(long positionUs) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.seekToUs(positionUs);
    }

    @Override // app.core.Cursor2
    public final long getBufferedPositionUs() {
        Cursor2 cursor2 = (Cursor2) this.mediaPeriod;
        return cursor2.getBufferedPositionUs();
    }

    @Override // app.core.Cursor2
    public final long readNextLoadPosition() {
        Cursor2 cursor2 = (Cursor2) this.mediaPeriod;
        return cursor2.readNextLoadPosition();
    }

    @Override // app.core.MediaPeriod
    public final TrackGroupArray getTrackGroups() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.getTrackGroups();
    }

    @Override // app.core.PeriodCallback
    public final void onContinueLoadingRequested(Cursor2 cursor2) {
        PeriodCallback periodCallback = this.callback;
        periodCallback.onContinueLoadingRequested(this);
    }

    @Override // app.core.Cursor2
    public final void reevaluateBuffer(long positionUs) {
        Cursor2 cursor2 = (Cursor2) this.mediaPeriod;
        cursor2.reevaluateBuffer(positionUs);
    }

    public final void createPeriod(EventKey id) {
        long runtimeTotalUs;
        // Uses the same position choice as prepare. The pending value is not cleared here, so
        // selectTracks can still apply it.
        if (this.pendingSeekUs == C.TIME_UNSET) {
            runtimeTotalUs = this.startPositionUs;
        } else {
            runtimeTotalUs = this.pendingSeekUs;
        }
        MediaSource mediaSource = this.mediaSource;
        MediaPeriod mediaPeriod = mediaSource.createPeriod(id, this.allocator, runtimeTotalUs);
        this.mediaPeriod = mediaPeriod;
        // Prepares immediately only if prepare has already supplied a callback.
        if (this.callback != null) {
            mediaPeriod.prepare(this, runtimeTotalUs);
        }
    }

    @Override // app.core.Cursor2
    public final boolean isLoading() {
        Cursor2 cursor2 = (Cursor2) this.mediaPeriod;
        return cursor2 != null && cursor2.isLoading();
    }

    @Override // app.core.MediaPeriod
    public final void maybeThrowPrepareError() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        // Before the inner period exists, errors from the source itself are surfaced instead. If
        // neither the period nor the source is set, nothing is thrown.
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource != null) {
            mediaSource.maybeThrowSourceError();
        }
    }
}
