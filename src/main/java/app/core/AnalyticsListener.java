/*
 * Turns player and media-load callbacks into timestamped analytics events. Each callback builds an
 * EventBatch and passes it to dispatchEvent with an int event id and an event object. The batch
 * comes from currentEventTime (queue.currentKey), from currentPlaybackEventTime (queue.lastKey)
 * or, for load callbacks, from eventTimeForWindow. dispatchEvent records the batch per id and
 * flushes it through the ListenerSet. eventTimeForTimeline assembles every batch from the
 * PeriodQueue, the player and the elapsed-realtime clock. setPlayer must run before any
 * event-producing callback, because every event-time path dereferences player.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AnalyticsListener implements PlayerListener, LoadEventListener {
    public final Clock clock;
    /**
     * Only onPositionDiscontinuity writes this, and it clears it when the reason is 1.
     */
    public boolean discontinuityPending;
    public MessageHandler handler;
    public ListenerSet listeners;
    public PlayerHolder player;
    public final PeriodQueue queue;
    /**
     * Scratch objects that timeline lookups fill in place; window is the same instance that the
     * queue holds.
     */
    public final Period period;
    public final Window window;
    /**
     * Maps each event id to the last EventBatch dispatched with it, so a newer event with the same
     * id replaces the older entry.
     */
    public final SparseArray eventTimes;

    @Override
    public final void onSeekProcessed() {
        EventBatch eventBatchCurrentPlaybackEventTime = currentPlaybackEventTime();
        dispatchEvent(eventBatchCurrentPlaybackEventTime, 24, new SeekProcessedEvent(5));
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    /**
     * Stores the batch under the id, queues the event under that same id, then flushes straight
     * away rather than waiting for a later flush.
     */
    public final void dispatchEvent(EventBatch eventBatch, int i, ListenerEvent listenerEvent) {
        this.eventTimes.put(i, eventBatch);
        ListenerSet listenerSet = this.listeners;
        listenerSet.queueEvent(i, listenerEvent);
        listenerSet.flushEvents();
    }

    public final EventBatch currentEventTime() {
        return eventTimeForMediaPeriod((EventKey) this.queue.currentKey);
    }

    /**
     * clock.getClass() throws NullPointerException for a null clock. The listener set is bound to
     * the calling thread's looper, or to the main looper when the caller has none, and setPlayer
     * later rebinds it. The queue starts with this listener's window and with empty periods and
     * period map.
     */
    public AnalyticsListener(Clock clock) {
        clock.getClass();
        this.clock = clock;
        String str = DebugTags.TAG;
        Looper looperMyLooper = Looper.myLooper();
        if (looperMyLooper == null) {
            looperMyLooper = Looper.getMainLooper();
        }
        this.listeners = new ListenerSet(looperMyLooper.getThread(), 1);
        this.window = new Window();
        this.period = new Period();
        PeriodQueue periodQueue = new PeriodQueue();
        periodQueue.window = this.window;
        IndexedListView emptyIterator = ImmutableList2.EMPTY_VIEW;
        periodQueue.periods = ArrayBackedList.EMPTY;
        periodQueue.periodMap = EntryMap.EMPTY_MAP;
        this.queue = periodQueue;
        this.eventTimes = new SparseArray();
    }

    /**
     * Binds the player and creates a clock handler on the given looper. It then replaces the
     * listener set with one on that looper's thread, which keeps the existing listener set and
     * flag and wraps this listener and the player in a TaggedHolder2.
     */
    public final void setPlayer(Player player, Looper looper) {
        boolean z;
        if (this.player != null && !((ImmutableList2) this.queue.periods).isEmpty()) {
            z = false;
        } else {
            z = true;
        }
        Checks.checkNotNull(z);
        player.getClass();
        this.player = (PlayerHolder) player;
        this.handler = this.clock.createHandler(looper, null);
        ListenerSet listenerSet = this.listeners;
        TaggedHolder2 taggedHolder2 = new TaggedHolder2(this, 27, player);
        listenerSet.getClass();
        Thread thread = looper.getThread();
        boolean z2 = listenerSet.flag;
        this.listeners = new ListenerSet(listenerSet.set, looper, thread, this.clock, taggedHolder2, z2);
    }

    @Override
    public final void onPlayerReady() {
        PlayerHolder playerBase = this.player;
        playerBase.getClass();
        PeriodQueue periodQueue = this.queue;
        ImmutableList2 immutableList2 = (ImmutableList2) periodQueue.periods;
        // currentKey is recomputed from the player before the timeline update and before
        // currentEventTime, so the dispatched batch uses the player's new state.
        periodQueue.currentKey = PeriodQueue.createState(playerBase, immutableList2, (EventKey) periodQueue.playingKey, (Window) periodQueue.window);
        periodQueue.updateTimeline(TimelineView.of(playerBase));
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 0, new KindedEvent(5));
    }

    @Override
    public final void onPlayerError() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, -1, new ErrorEvent(6));
    }

    @Override
    public final void onPlaybackEnded() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 5, new PlaybackEndedEvent(6));
    }

    @Override
    public final void onMediaMetadataChanged(MediaItem mediaItem) {
        EventKey eventKey;
        EventBatch eventBatchEventTimeForMediaPeriod;
        // A non-null item with a period key is timed against that period; a null item or key falls
        // back to the current event time.
        if (mediaItem != null && (eventKey = mediaItem.periodKey) != null) {
            eventBatchEventTimeForMediaPeriod = eventTimeForMediaPeriod(eventKey);
        } else {
            eventBatchEventTimeForMediaPeriod = currentEventTime();
        }
        dispatchEvent(eventBatchEventTimeForMediaPeriod, 10, new MetadataOrLoadEvent(6));
    }

    @Override
    public final void onPlaybackStarted() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 1, new PlaybackStateEvent(6));
    }

    @Override
    public final void onPlayerIdle() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 13, new IdleEvent(6));
    }

    @Override
    public final void onSkipSilenceChanged() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 12, new SkipSilenceEvent(6, (byte) 0));
    }

    @Override
    public final void onVolumeChanged() {
        EventBatch eventBatchCurrentPlaybackEventTime = currentPlaybackEventTime();
        dispatchEvent(eventBatchCurrentPlaybackEventTime, 21, new PlaybackStateEvent(7));
    }

    @Override
    public final void onPlaybackSuppressed() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 7, new SuspendEvent(6));
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        EventBatch eventBatchCurrentPlaybackEventTime = currentPlaybackEventTime();
        dispatchEvent(eventBatchCurrentPlaybackEventTime, 25, new PlaybackParametersEvent(eventBatchCurrentPlaybackEventTime, 27, playbackParameters));
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i) {
        // A reason of 1 clears discontinuityPending, and every reason, 1 included, is still copied
        // into the dispatched event.
        if (i == 1) {
            this.discontinuityPending = false;
            i = 1;
        }
        PlayerHolder playerBase = this.player;
        playerBase.getClass();
        PeriodQueue periodQueue = this.queue;
        ImmutableList2 immutableList2 = (ImmutableList2) periodQueue.periods;
        // currentKey is refreshed before currentEventTime so the batch carries the updated key
        // rather than the one from before the jump.
        periodQueue.currentKey = PeriodQueue.createState(playerBase, immutableList2, (EventKey) periodQueue.playingKey, (Window) periodQueue.window);
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        PositionDiscontinuityEvent positionDiscontinuityEvent = new PositionDiscontinuityEvent();
        positionDiscontinuityEvent.reason = i;
        dispatchEvent(eventBatchCurrentEventTime, 11, positionDiscontinuityEvent);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 4, new RepeatModeEvent(eventBatchCurrentEventTime, i));
    }

    @Override
    public final void onSeekStarted() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 2, new SeekStartedEvent(6));
    }

    @Override
    public final void onPlayWhenReadyChanged() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 14, new PlayWhenReadyEvent(6));
    }

    @Override
    public final void onIsLoadingChanged() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 3, new IsLoadingEvent(6));
    }

    @Override
    public final void onLoadingComplete() {
        EventBatch eventBatchCurrentEventTime = currentEventTime();
        dispatchEvent(eventBatchCurrentEventTime, 6, new LoadingCompleteEvent(6));
    }

    @Override
    public final void onAudioSessionIdChanged() {
        EventBatch eventBatchCurrentPlaybackEventTime = currentPlaybackEventTime();
        dispatchEvent(eventBatchCurrentPlaybackEventTime, 23, new KindedEvent(6));
    }

    @Override
    public final void onCues() {
        EventBatch eventBatchCurrentPlaybackEventTime = currentPlaybackEventTime();
        dispatchEvent(eventBatchCurrentPlaybackEventTime, 22, new KindedEvent(4));
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem) {
        EventKey eventKey;
        EventBatch eventBatchEventTimeForMediaPeriod;
        if (mediaItem != null && (eventKey = mediaItem.periodKey) != null) {
            eventBatchEventTimeForMediaPeriod = eventTimeForMediaPeriod(eventKey);
        } else {
            eventBatchEventTimeForMediaPeriod = currentEventTime();
        }
        dispatchEvent(eventBatchEventTimeForMediaPeriod, 10, new MediaItemEvent(eventBatchEventTimeForMediaPeriod, 26, mediaItem));
    }

    /**
     * A key known to the period map uses that timeline and its period's window index. Otherwise
     * the player's current timeline is used at its current window index, with Timeline.EMPTY when that
     * index is out of range.
     */
    public final EventBatch eventTimeForMediaPeriod(EventKey eventKey) {
        PlayerHolder playerBase = this.player;
        playerBase.getClass();
        Timeline timeline;
        if (eventKey == null) {
            timeline = null;
        } else {
            timeline = (Timeline) ((EntryMap) this.queue.periodMap).get(eventKey);
        }
        if (eventKey != null && timeline != null) {
            Window window = this.window;
            return eventTimeForTimeline(timeline, timeline.getPeriodByUid(eventKey.periodUid, this.period).windowIndex, eventKey);
        }
        // Example: with a three-window timeline, index 3 is out of range, so the batch is built on
        // Timeline.EMPTY and no key.
        int audioSessionId = playerBase.getCurrentWindowIndexInternal();
        Timeline currentTracks = TimelineView.of(playerBase);
        return eventTimeForTimeline(audioSessionId >= currentTracks.getSize() ? Timeline.EMPTY : currentTracks, audioSessionId, null);
    }

    /**
     * Reads queue.lastKey instead of currentKey; the seek-processed, volume, playback-parameter,
     * audio-session and cue events use this path.
     */
    public final EventBatch currentPlaybackEventTime() {
        return eventTimeForMediaPeriod((EventKey) this.queue.lastKey);
    }

    /**
     * Builds the batch in two halves. The first half is the event's own timeline, window index,
     * key and a derived position. The second half is the player's current timeline, window index,
     * queue.currentKey, current position and total buffered duration.
     */
    public final EventBatch eventTimeForTimeline(Timeline timeline, int i, EventKey eventKey) {
        long totalBufferedDuration;
        // An empty timeline has no periods, so the key is dropped and the event is handled as a
        // non-ad event.
        if (true == timeline.isEmpty()) {
            eventKey = null;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean sameTimeline = timeline.equals(TimelineView.of(this.player));
        PlayerHolder playerBase = this.player;
        int i2 = 0;
        // i2 is 1 only when the timeline equals the player's current tracks and the index matches
        // the current window index.
        if (sameTimeline && i == playerBase.getCurrentWindowIndexInternal()) {
            i2 = 1;
        }
        // Example: a key for ad group 1, index 0, while the player is in ad group 1, index 1,
        // fails the match and gets position 0. Only the exact ad in the current window gets
        // getCurrentPosition.
        if (eventKey != null && eventKey.isAd()) {
            if (i2 != 0 && this.player.getCurrentAdGroupIndex() == eventKey.adGroupIndex && this.player.getCurrentAdIndexInAdGroup() == eventKey.adIndexInAdGroup) {
                totalBufferedDuration = this.player.getCurrentPosition();
            } else {
                totalBufferedDuration = 0;
            }
        } else if (i2 != 0) {
            // A non-ad event in the player's current window takes the content position.
            totalBufferedDuration = this.player.getContentPosition();
        } else {
            // For any other window, the position is 0, whether or not the timeline is empty.
            if (!timeline.isEmpty()) {
                timeline.getWindow(i, this.window, 0L).getClass();
                totalBufferedDuration = MediaTimeUtil.usToMs(0L);
            } else {
                totalBufferedDuration = 0;
            }
        }
        EventKey eventKey2 = (EventKey) this.queue.currentKey;
        return new EventBatch(elapsedRealtime, timeline, i, eventKey, totalBufferedDuration, TimelineView.of(this.player), this.player.getCurrentWindowIndexInternal(), eventKey2, this.player.getCurrentPosition(), this.player.getTotalBufferedDuration());
    }

    @Override
    public final void onLoadStarted(int i, EventKey eventKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        dispatchEvent(eventTimeForWindow(i, eventKey), 1002, new SkipSilenceEvent(5, (byte) 0));
    }

    @Override
    public final void onLoadCompleted(int i, EventKey eventKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        dispatchEvent(eventTimeForWindow(i, eventKey), 1001, new MetadataOrLoadEvent(5));
    }

    /**
     * Times load events. A known key delegates to eventTimeForMediaPeriod. An unknown key uses
     * Timeline.EMPTY with the given index. A null key uses the player's timeline when the index is
     * in range.
     */
    public final EventBatch eventTimeForWindow(int i, EventKey eventKey) {
        PlayerHolder playerBase = this.player;
        playerBase.getClass();
        if (eventKey != null) {
            if (((Timeline) ((EntryMap) this.queue.periodMap).get(eventKey)) != null) {
                return eventTimeForMediaPeriod(eventKey);
            }
            // Because the timeline is empty, eventTimeForTimeline drops the key, so this batch
            // carries no key and position 0.
            return eventTimeForTimeline(Timeline.EMPTY, i, eventKey);
        }
        Timeline currentTracks = TimelineView.of(playerBase);
        // Example: i = 5 against a timeline of 5 windows is out of range and falls to
        // Timeline.EMPTY.
        return eventTimeForTimeline(i >= currentTracks.getSize() ? Timeline.EMPTY : currentTracks, i, null);
    }

    @Override
    public final void onLoadProgress(int i, EventKey eventKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i2) {
        dispatchEvent(eventTimeForWindow(i, eventKey), 1000, new SuspendEvent(5));
    }

    @Override
    public final void onLoadError(int i, EventKey eventKey, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        // The IOException, load info, load data and flag z are passed into the event unchanged,
        // together with the batch.
        EventBatch eventBatchEventTimeForWindow = eventTimeForWindow(i, eventKey);
        dispatchEvent(eventBatchEventTimeForWindow, 1003, new LoadErrorEvent(eventBatchEventTimeForWindow, loadEventInfo, mediaLoadData, iOException, z));
    }

    @Override
    public final void onUpstreamDiscarded(int i, EventKey eventKey, MediaLoadData mediaLoadData) {
        EventBatch eventBatchEventTimeForWindow = eventTimeForWindow(i, eventKey);
        dispatchEvent(eventBatchEventTimeForWindow, 1004, new UpstreamDiscardedEvent(eventBatchEventTimeForWindow, mediaLoadData));
    }
}
