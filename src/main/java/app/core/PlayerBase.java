/*
 * Multi-role base class whose single target field holds whatever object the chosen constructor
 * sets up: a timeline window for playback queries, a bounded history deque, an identity set or
 * executor map of listeners, an ad request builder, an app-components container, a JSON mapper and
 * so on. Each method casts target, or this as a PlayerHolder, to the type its role expects, so it
 * only works on an instance built for that role. Playback methods compute a destination from the
 * current timeline, window index, repeat mode and shuffle mode. They then hand it to seekTo,
 * which, like the other hooks at the end, throws UnsupportedOperationException until a subclass
 * overrides it.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.media3.common.C;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class PlayerBase implements PlayerControls,
        ResourceResolver,
        ComponentProvider {
    /**
     * Holds the one object this instance serves. Its type depends on the constructor used, and
     * methods cast it without checking, so a call fails with ClassCastException when target holds
     * another type.
     */
    public Object target;

    /**
     * Stores obj unchanged as target, so the caller picks the role by what it passes, e.g. a
     * LoaderSource for resolve or a JsonMapper for fromDto and fromEntity.
     */
    public PlayerBase(Object obj) {
        this.target = obj;
    }

    /**
     * Only asserts the application thread and changes no state; the seek methods call it as their
     * outcome when there is nowhere to move.
     */
    public void stopPlayback() {
        ((PlayerHolder) this).verifyApplicationThread();
    }

    /**
     * Reads command number i from the player's available-command flags after the thread check.
     */
    public boolean isCommandAvailable(int i) {
        PlayerHolder player = (PlayerHolder) this;
        player.verifyApplicationThread();
        return player.availableCommands.flags.bits.get(i);
    }

    public boolean isCurrentItemDynamic() {
        PlayerHolder player = (PlayerHolder) this;
        MediaTimeline currentTimeline = player.getCurrentTimeline();
        // False on an empty timeline. Otherwise target, which must be the TimelineWindow from int
        // constructor case 4, is filled with the current window at default-position offset 0, and
        // its dynamic flag is read. Every such query overwrites the same window object.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(player.getCurrentWindowIndexInternal(), (TimelineWindow) this.target, 0L).isDynamic;
    }

    @Override
    public ResourceDecoder resolve(MediaHub mediaHub) {
        // Wraps target, as a LoaderSource, in a DecoderAdapter of kind 2; mediaHub is not read.
        return new DecoderAdapter(2, (LoaderSource) this.target);
    }

    public boolean isCurrentItemSeekable() {
        PlayerHolder player = (PlayerHolder) this;
        MediaTimeline currentTimeline = player.getCurrentTimeline();
        // Same window lookup as isCurrentItemDynamic, reading seekability instead.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(player.getCurrentWindowIndexInternal(), (TimelineWindow) this.target, 0L).isSeekable();
    }

    public boolean isCurrentItemPlaceholder() {
        PlayerHolder player = (PlayerHolder) this;
        MediaTimeline currentTimeline = player.getCurrentTimeline();
        // Same window lookup, reading whether the window is still a placeholder.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(player.getCurrentWindowIndexInternal(), (TimelineWindow) this.target, 0L).isPlaceholder;
    }

    public boolean isPlaying() {
        PlayerHolder player = (PlayerHolder) this;
        // True only for state 3 with playWhenReady set and suppression reason 0.
        return player.getPlaybackStateInternal() == 3 && player.getPlayWhenReadyInternal() && player.getPlaybackSuppressionReason() == 0;
    }

    public String getPreviewFile(Context context, String str) {
        Preconditions.checkNotNull("context", context);
        Preconditions.checkNotNull("extension", str);
        // Preview files go in the preview subfolder, named with getFilenamePrefix() plus an
        // underscore, so a prefix of clip gives names starting clip_.
        return createOutputFile(context, str, "preview", getFilenamePrefix().concat("_"));
    }

    public String createOutputFile(Context context, String str, String str2, String str3) {
        Preconditions.checkNotNull("context", context);
        Preconditions.checkNotNull("extension", str);
        Preconditions.checkNotNull("filePrefix", str3);
        // The fixed Locale.US keeps the stamp format independent of the device locale; with prefix
        // edit_ the base name is edit_ followed by ddMMyy_HHmmss.
        String concat = StringUtils.concat(str3, new SimpleDateFormat("ddMMyy_HHmmss", Locale.US).format(new Date()));
        String folderName = getFolderName();
        String absolutePath = context.getFilesDir().getAbsolutePath();
        String path = File.separator;
        String join = StringUtils.join(absolutePath, path, folderName);
        // The directory is filesDir/getFolderName()/str2, joined with the platform separator.
        String join2 = StringUtils.join(join, path, str2);
        File file = new File(join2);
        // If the subfolder is missing and mkdirs fails, files go straight into the folder one
        // level up instead.
        if (!file.exists() && !file.mkdirs()) {
            join2 = join;
        }
        // Tries at most 100 names: the bare stamp first, then suffixes 1 to 99 placed before the
        // extension, e.g. edit_<stamp>.mp3, then edit_<stamp>1.mp3. It returns the first path that
        // does not exist, or null when all 100 exist.
        for (int i = 0; i < 100; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(join2);
            String path2 = File.separator;
            sb.append(path2);
            sb.append(concat);
            String valueOf = i > 0 ? String.valueOf(i) : "";
            sb.append(valueOf);
            sb.append(str);
            String sb2 = sb.toString();
            boolean delete = FileUtils.exists(sb2);
            if (!delete) {
                return sb2;
            }
        }
        return null;
    }

    public void addRecent(HistoryEntry historyEntry) {
        // Target is the deque from int constructor case 3; once it holds 20 entries, further
        // entries are dropped rather than replacing older ones.
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(historyEntry);
        }
    }

    public void checkDto(Object obj, TemplateDto templateDto) {
        // Called by fromDto after mapping; here it only rejects a null dto and does not read obj.
        Preconditions.checkNotNull("dto", templateDto);
    }

    public String saveAudioEdit(EditStatusActivity editStatusActivity, String str) {
        // Reserves a name under audioedit with prefix edit_ and extension .mp3. A FileCopyTask for
        // str and that path runs on a new single-thread executor, so the method returns before it
        // finishes. If str is null or missing, the path is returned and no task runs; the path is
        // null when createOutputFile found no free name.
        String createOutputFile = createOutputFile(editStatusActivity, ".mp3", "audioedit", "edit_");
        if (str != null && FileUtils.exists(str)) {
            Executors.newSingleThreadExecutor().execute(new FileCopyTask(str, 18, createOutputFile));
        }
        return createOutputFile;
    }

    public void seekToPrevious() {
        PlayerHolder player = (PlayerHolder) this;
        // No timeline or an ad playing: stop without moving.
        if (player.getCurrentTimeline().isEmpty() || player.isPlayingAdInternal()) {
            stopPlayback();
            return;
        }
        // Previous window index, or -1 when there is none; the branch below computes it the same
        // way again.
        MediaTimeline timeline = player.getCurrentTimeline();
        int previousWindowIndex;
        if (timeline.isEmpty()) {
            previousWindowIndex = -1;
        } else {
            int currentIndex = player.getCurrentWindowIndexInternal();
            player.verifyApplicationThread();
            // repeat mode 1 counts as 0 when looking for a neighbouring item
            int repeatMode = player.repeatMode;
            int adjustedRepeatMode = repeatMode == 1 ? 0 : repeatMode;
            player.verifyApplicationThread();
            previousWindowIndex = timeline.getPreviousWindowIndex(currentIndex, adjustedRepeatMode, player.shuffleModeEnabled);
        }
        // A previous window exists, so seek to its default position (C.TIME_UNSET), passing true
        // only when that window is the current one.
        if (previousWindowIndex != -1) {
            MediaTimeline timeline2 = player.getCurrentTimeline();
            int targetIndex;
            if (timeline2.isEmpty()) {
                targetIndex = -1;
            } else {
                int currentIndex = player.getCurrentWindowIndexInternal();
                player.verifyApplicationThread();
                int repeatMode = player.repeatMode;
                int adjustedRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                player.verifyApplicationThread();
                targetIndex = timeline2.getPreviousWindowIndex(currentIndex, adjustedRepeatMode, player.shuffleModeEnabled);
            }
            if (targetIndex == -1) {
                stopPlayback();
            } else if (targetIndex == player.getCurrentWindowIndexInternal()) {
                seekTo(player.getCurrentWindowIndexInternal(), C.TIME_UNSET, true);
            } else {
                // C.TIME_UNSET is Long.MIN_VALUE + 1. It is the same "unset" value
                // getDurationMs returns and seekRelative tests for.
                seekTo(targetIndex, C.TIME_UNSET, false);
            }
        } else if (!isCurrentItemSeekable() || !isCurrentItemDynamic()) {
            stopPlayback();
        } else {
            // Reached only when there is no previous window and the current item is both seekable
            // and dynamic; it restarts at its default position.
            seekTo(player.getCurrentWindowIndexInternal(), C.TIME_UNSET, false);
        }
    }

    public void seekRelative(int i, long j) {
        PlayerHolder player = (PlayerHolder) this;
        // The target is the current position plus j, capped at the duration when that is known and
        // floored at 0. At 5000 with j = -8000 it seeks to 0; at 58000 with j = 5000 and duration
        // 60000 it seeks to 60000.
        long currentPositionInternal = player.getCurrentPositionInternal() + j;
        long durationInternal = player.getDurationInternal();
        if (durationInternal != C.TIME_UNSET) {
            currentPositionInternal = Math.min(currentPositionInternal, durationInternal);
        }
        seekTo(player.getCurrentWindowIndexInternal(), Math.max(currentPositionInternal, 0L), false);
    }

    public void seekToNext() {
        PlayerHolder player = (PlayerHolder) this;
        // No timeline or an ad playing: stop.
        if (player.getCurrentTimeline().isEmpty() || player.isPlayingAdInternal()) {
            stopPlayback();
            return;
        }
        MediaTimeline timeline = player.getCurrentTimeline();
        int nextIndex;
        if (timeline.isEmpty()) {
            nextIndex = -1;
        } else {
            int currentIndex = player.getCurrentWindowIndexInternal();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            int adjustedRepeatMode = repeatMode == 1 ? 0 : repeatMode;
            player.verifyApplicationThread();
            nextIndex = timeline.getNextWindowIndex(currentIndex, adjustedRepeatMode, player.shuffleModeEnabled);
        }
        // hasNext uses the same repeat-mode rule as seekToPrevious; each branch below computes the
        // index again before seeking.
        boolean hasNext = nextIndex != -1;
        // For a seekable, settled item, go to the next window's default position, passing true
        // when that window is the current one; with no next window, stop.
        if (isCurrentItemSeekable() && !isCurrentItemPlaceholder()) {
            if (hasNext) {
                MediaTimeline timeline2 = player.getCurrentTimeline();
                int nextWindowIndex;
                if (timeline2.isEmpty()) {
                    nextWindowIndex = -1;
                } else {
                    int currentIndex = player.getCurrentWindowIndexInternal();
                    player.verifyApplicationThread();
                    int repeatMode = player.repeatMode;
                    int adjustedRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                    player.verifyApplicationThread();
                    nextWindowIndex = timeline2.getNextWindowIndex(currentIndex, adjustedRepeatMode, player.shuffleModeEnabled);
                }
                if (nextWindowIndex == -1) {
                    stopPlayback();
                    return;
                } else if (nextWindowIndex == player.getCurrentWindowIndexInternal()) {
                    seekTo(player.getCurrentWindowIndexInternal(), C.TIME_UNSET, true);
                    return;
                } else {
                    seekTo(nextWindowIndex, C.TIME_UNSET, false);
                    return;
                }
            }
            stopPlayback();
            return;
        }
        // For an unseekable or placeholder item, move on only while the position is at most
        // maxSeekToPreviousPositionMs. With a limit of 3000, a position of 2500 goes to the next
        // item, while 4000 falls through.
        if (hasNext) {
            long currentPositionInternal = player.getCurrentPositionInternal();
            player.verifyApplicationThread();
            if (currentPositionInternal <= player.maxSeekToPreviousPositionMs) {
                MediaTimeline timeline2 = player.getCurrentTimeline();
                int nextWindowIndex2;
                if (timeline2.isEmpty()) {
                    nextWindowIndex2 = -1;
                } else {
                    int currentIndex = player.getCurrentWindowIndexInternal();
                    player.verifyApplicationThread();
                    int repeatMode = player.repeatMode;
                    int adjustedRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                    player.verifyApplicationThread();
                    nextWindowIndex2 = timeline2.getNextWindowIndex(currentIndex, adjustedRepeatMode, player.shuffleModeEnabled);
                }
                if (nextWindowIndex2 == -1) {
                    stopPlayback();
                    return;
                } else if (nextWindowIndex2 == player.getCurrentWindowIndexInternal()) {
                    seekTo(player.getCurrentWindowIndexInternal(), C.TIME_UNSET, true);
                    return;
                } else {
                    seekTo(nextWindowIndex2, C.TIME_UNSET, false);
                    return;
                }
            }
        }
        // No next window, or past the limit: restart the current window at position 0.
        seekTo(player.getCurrentWindowIndexInternal(), 0L, false);
    }

    public void setContentUrl(String str) {
        // Null or empty URLs are rejected before the length check, and the URL is stored on
        // target, which must be the AdRequestBuilder from the default int constructor case.
        Preconditions2.checkNotNull("Content URL must be non-null.", str);
        Preconditions2.checkNotEmpty(str, "Content URL must be non-empty.");
        int length = str.length();
        Object[] formatArgs = {512, str.length()};
        // Lengths up to 512 pass; 513 throws, with 512 and 513 in the message.
        boolean tooLong = 512 >= length ? false : true;
        if (tooLong) {
            throw new IllegalArgumentException(String.format("Content URL must not exceed %d in length.  Provided length was %d.", formatArgs));
        }
        ((AdRequestBuilder) this.target).contentUrl = str;
    }

    public void setMediaSources(MediaSourceItem mediaSourceItem) {
        // Replaces the whole playlist with the single given item, which becomes a one-element
        // list; each entry is turned into a source by the player's mediaSourceFactory.
        FixedList items = ListFactory.of(mediaSourceItem);
        PlayerHolder player = (PlayerHolder) this;
        player.verifyApplicationThread();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < items.size; i++) {
            MediaSourceItem mediaSourceItem2 = (MediaSourceItem) items.get(i);
            arrayList.add(player.mediaSourceFactory.createMediaSource(mediaSourceItem2));
        }
        player.verifyApplicationThread();
        player.getCurrentWindowIndex(player.playbackInfo);
        player.getCurrentPositionInternal();
        player.pendingOperationCount++;
        ArrayList arrayList2 = player.mediaSourceHolders;
        // Old holders are dropped. Each new holder starts with the player's placeholderTimeline,
        // and mediaSourceHolders gets a MediaSourceInfo for it at the same index.
        arrayList2.clear();
        ArrayList arrayList3 = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            SourceHolder holder = new SourceHolder((PlayableSource) arrayList.get(i2), player.placeholderTimeline);
            arrayList3.add(holder);
            arrayList2.add(i2, new MediaSourceInfo(holder.mediaSource, holder.timeline));
        }
        RandomShuffle shuffleOrder = player.shuffleOrder;
        int size = arrayList3.size();
        shuffleOrder.getClass();
        // A new shuffle order, seeded from the next value of the old order's Random and sized for
        // the new sources, replaces the old one; the getClass call above throws
        // NullPointerException first if no order is set.
        player.shuffleOrder = new RandomShuffle(new Random(shuffleOrder.random.nextLong())).cloneAndInsert(size);
        SourceListTimeline newTimeline = new SourceListTimeline(arrayList2, player.shuffleOrder);
        if (!newTimeline.isEmpty()) {
            int i3 = newTimeline.windowCount;
            if (-1 >= i3) {
                throw new EmptyPlaylistException();
            }
        }
        // Playback starts from the timeline's first window in the current shuffle mode, at its
        // default position.
        int firstWindowIndex = newTimeline.getFirstWindowIndex(player.shuffleModeEnabled);
        PlaybackSnapshot maskedInfo = player.maskTimelineAndPosition(player.playbackInfo, newTimeline, player.getPeriodPosition(newTimeline, firstWindowIndex, C.TIME_UNSET));
        int i4 = maskedInfo.state;
        // Idle state 1 is kept. Otherwise an empty timeline gives 4 and a start window inside the
        // timeline gives 2, e.g. first index 0 with one window gives 2; a start index of -1 leaves
        // the masked state as it was.
        if (i4 != 1) {
            if (newTimeline.isEmpty()) {
                i4 = 4;
            } else if (firstWindowIndex != -1) {
                i4 = firstWindowIndex >= newTimeline.windowCount ? 4 : 2;
            }
        }
        PlaybackSnapshot newInfo = PlayerHolder.withPlaybackState(maskedInfo, i4);
        long msToUs = MediaTimeUtil.msToUs(C.TIME_UNSET);
        RandomShuffle shuffleOrder2 = player.shuffleOrder;
        // Message 17 hands the internal player the new holders, shuffle order, start window and
        // start position.
        player.internalPlayerHandler.handler.obtainMessage(17, new UpdateMessage(arrayList3, shuffleOrder2, firstWindowIndex, msToUs)).sendToTarget();
        // A position discontinuity is reported only when the period uid changes and the old
        // timeline was not empty, so the first load after an empty playlist reports none.
        boolean z = !player.playbackInfo.periodId.uid.equals(newInfo.periodId.uid) && !player.playbackInfo.timeline.isEmpty();
        player.updatePlaybackInfo(newInfo, 0, z, 4, player.getContentPositionUs(newInfo), -1, false);
    }

    /** The playback info: the timeline, the period playing, its position (timeUs) and state. */
    public PlaybackSnapshot playbackInfo;

    /** The window of the period that info plays in; 0 while it has no timeline. */
    public int getCurrentWindowIndex(PlaybackSnapshot info) {
        if (info == null || info.timeline == null || info.timeline.isEmpty() || info.periodId == null) {
            return 0;
        }
        // A uid missing from the timeline gives -1, which maps to window 0; each lookup allocates
        // a new Period.
        int periodIndex = info.timeline.getIndexOfPeriod(info.periodId.uid);
        return periodIndex == -1 ? 0 : info.timeline.getPeriod(periodIndex, new androidx.media3.common.Timeline.Period()).windowIndex;
    }

    /**
     * info moved onto a new timeline, at the period and position that periodPosition names; with
     * no position (an empty timeline) the period has no uid and the position is 0.
     */
    public PlaybackSnapshot maskTimelineAndPosition(PlaybackSnapshot info, MediaTimeline timeline, android.util.Pair<Object, Long> periodPosition) {
        // A null info starts from state 1 with empty lists, and a null periodPosition puts the
        // copy at position 0.
        PlaybackSnapshot masked = copyOf(info, periodPosition != null ? periodPosition.second : 0L, info != null ? info.state : 1);
        masked.timeline = timeline;
        // A new period object is set because copyOf shares info's periodId; writing the uid into
        // that shared object would change info too.
        masked.periodId = new TimelinePeriod();
        masked.periodId.uid = periodPosition != null ? periodPosition.first : null;
        return masked;
    }

    /** A copy of info with another playback state. */
    public static PlaybackSnapshot withPlaybackState(PlaybackSnapshot info, int playbackState) {
        // Keeps info's position; info must be non-null because its timeUs is read directly.
        return copyOf(info, info.timeUs, playbackState);
    }

    /** Takes newInfo as the playback info. */
    public void updatePlaybackInfo(PlaybackSnapshot newInfo, int timelineChangeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason,
                                   boolean repeatCurrent) {
        // Only the snapshot is stored; the reason, discontinuity and transition arguments are not
        // read here.
        this.playbackInfo = newInfo;
    }

    /** The content position of info in microseconds. */
    public long getContentPositionUs(PlaybackSnapshot info) {
        return info.timeUs;
    }

    /** The content position of info in milliseconds. */
    public long getContentPositionMs(PlaybackSnapshot info) {
        return MediaTimeUtil.usToMs(info.timeUs);
    }

    /** info (or an empty snapshot) at another position and state, keeping its timeline and period. */
    private static PlaybackSnapshot copyOf(PlaybackSnapshot info, long timeUs, int state) {
        // Only pending is copied into a new list. ready, failed and cancelled are the same list
        // objects as in info, so changes to them show in both snapshots.
        PlaybackSnapshot copy = info == null
                ? new PlaybackSnapshot(timeUs, state, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList())
                : new PlaybackSnapshot(timeUs, state, new ArrayList(info.pending), info.ready, info.failed, info.cancelled);
        if (info != null) {
            // The timeline and period object are shared with info, not copied.
            copy.timeline = info.timeline;
            copy.periodId = info.periodId;
        }
        return copy;
    }

    public void setNeighboringContentUrls(ArrayList arrayList) {
        // Replaces the builder's list; null or empty entries are skipped with a warning, so a,
        // empty and null leave only a and warn twice.
        ArrayList arrayList2 = ((AdRequestBuilder) this.target).neighboringContentUrls;
        arrayList2.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str != null && !TextUtils.isEmpty(str)) {
                arrayList2.add(str);
            } else {
                FutureUtils.warn("neighboring content URL should not be null or empty");
            }
        }
    }

    public void updateListenerSet(Object obj, boolean z) {
        // Size is read before the change: adding to an empty set calls onPlayerReady, and removing
        // the last member calls onPlayerIdle. Adding an object already present, or removing an
        // absent one, triggers neither. Target is the identity-based set from int constructor case
        // 6, so only the same instance counts as present.
        int size = ((Set) this.target).size();
        if (z) {
            ((Set) this.target).add(obj);
            if (size == 0) {
                onPlayerReady();
            }
        } else if (((Set) this.target).remove(obj) && size == 1) {
            onPlayerIdle();
        }
    }

    @Override
    public Context getContext() {
        // Target is the AppComponents given to that constructor. Context, clock and key status are
        // returned unchecked, while the other getters pass their value through
        // AppComponents.requireReady or requireValue first.
        return ((AppComponents) this.target).context;
    }

    @Override
    public TimeSource getClock() {
        return ((AppComponents) this.target).clock;
    }

    /** Runs the task once more (a {@link RunnableTask2} hands its command on again); other roles have none. */
    public void retry() {
    }

    public PendingResult getTrackSelector() {
        // Turns target, the ReportTask built by int constructor case 11, into a PendingResult
        // through Executors2.INSTANCE.
        return Executors2.INSTANCE.toFuture((ReportTask) this.target);
    }

    @Override
    public Logger getLogger() {
        Logger logger = ((AppComponents) this.target).logger;
        AppComponents.requireReady(logger);
        return logger;
    }

    public Tracker getCoreSettings() {
        Tracker tracker = ((AppComponents) this.target).tracker;
        AppComponents.requireValue(tracker);
        return tracker;
    }

    @Override
    public Scheduler getScheduler() {
        Scheduler scheduler = ((AppComponents) this.target).scheduler;
        AppComponents.requireReady(scheduler);
        return scheduler;
    }

    @Override
    public KeyStatus getKeyStatus() {
        return ((AppComponents) this.target).keyStatus;
    }

    public void putCustomParam(String str, String str2) {
        // A value containing a comma only draws a warning and is still stored; empty or null
        // values skip the check.
        if (!TextUtils.isEmpty(str2) && str2.contains(",")) {
            int length = str2.length();
            // The builder's capacity is the value length plus 108 for the fixed message text.
            FutureUtils.warn(new StringBuilder(length + 108).append("Value ").append(str2)
                    .append(" contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.")
                    .toString());
        }
        ((AdRequestBuilder) this.target).customTargeting.putString(str, str2);
    }

    public synchronized void registerListener(ListenerRegistration listenerRegistration) {
        // Synchronized on this, like putListener and notifyListeners, so a registration never
        // overlaps a notification pass.
        putListener(listenerRegistration.listener, listenerRegistration.executor);
    }

    public PlayerBase withAdMobExtras(Bundle bundle) {
        AdRequestBuilder builder = (AdRequestBuilder) this.target;
        // The bundle is stored under the adapter's class name. When it sets _emulatorLiveAds to
        // true, the test-device id that the default int constructor added is removed again. The
        // result comes from createCopy, which throws unless a subclass overrides it.
        builder.mediationExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            builder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return createCopy();
    }

    /**
     * Target is the HashMap from the Set constructor; registering the same listener again replaces
     * its executor.
     */
    public synchronized void putListener(Object obj, Executor executor) {
        ((HashMap) this.target).put(obj, executor);
    }

    public Object fromDto(TemplateDto templateDto) {
        // The dto and its JSON must be non-null; the JSON is mapped to getEntityClass() through
        // target, the JsonMapper.
        Preconditions.checkNotNull("dto", templateDto);
        String json = templateDto.getJson();
        Preconditions.checkExpressionNotNull("getJson(...)", json);
        Object obj = ((JsonMapper) this.target).fromJson(getEntityClass(), json);
        // Entities with an id get it from the dto through UUID.fromString, which throws
        // IllegalArgumentException on a malformed id; checkDto then runs on the finished object.
        if (obj instanceof IdentifiableEntity) {
            ((IdentifiableEntity) obj).setId(UUID.fromString(templateDto.getId()));
        }
        checkDto(obj, templateDto);
        return obj;
    }

    public Object fromEntity(Entity entity) {
        // Maps the entity's JSON the same way, but sets no id and skips checkDto.
        Preconditions.checkNotNull("entity", entity);
        JsonMapper mapper = (JsonMapper) this.target;
        String json = entity.getJson();
        return mapper.fromJson(getEntityClass(), json);
    }

    public LoadControl getLoadControl() {
        LoadControl loadControl = ((AppComponents) this.target).loadControl;
        AppComponents.requireValue(loadControl);
        return loadControl;
    }

    public long getDurationMs() {
        PlayerHolder player = (PlayerHolder) this;
        MediaTimeline currentTimeline = player.getCurrentTimeline();
        // For a non-empty timeline, the current window's duration is converted from microseconds
        // to milliseconds, using target as the scratch window.
        if (currentTimeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        int currentWindowIndexInternal = player.getCurrentWindowIndexInternal();
        TimelineWindow window = (TimelineWindow) this.target;
        return MediaTimeUtil.usToMs(currentTimeline.getWindow(currentWindowIndexInternal, window, 0L).durationUs);
    }

    public synchronized void notifyListeners(ListenerEvent event) {
        // Each listener gets an EventRunnable for the event on its own executor, so it may run
        // after this returns and on another thread; the lock keeps registrations out during the
        // pass.
        Iterator<Map.Entry<Object, Executor>> it = ((HashMap) this.target).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Executor> next = it.next();
            next.getValue().execute(new EventRunnable(event, 2, next.getKey()));
        }
    }

    public void release() {
        // Same readiness check as getScheduler, done before the scheduler is released.
        Scheduler scheduler = ((AppComponents) this.target).scheduler;
        AppComponents.requireReady(scheduler);
        scheduler.release();
    }

    public PlayerBase(int i) {
        // The int picks the role. 11 gives a ReportTask pointing back at this, 9 a value holder
        // starting at false, and 4 the TimelineWindow that the playback queries reuse. 6 gives an
        // identity set for updateListenerSet, 3 the 20-slot history deque, 2 a built client with a
        // BuilderPlugin interceptor, and 14 a StateHolder. Any other value gives an
        // AdRequestBuilder with one test-device id listed.
        switch (i) {
            case 11:
                this.target = new ReportTask(6, this);
                return;
            case 9:
                this.target = ValueHolders.of(Boolean.FALSE);
                return;
            case 4:
                this.target = new TimelineWindow();
                return;
            case 6:
                this.target = Collections.newSetFromMap(new IdentityHashMap());
                return;
            case 3:
                char[] chars = CharTable.CHARS;
                this.target = new ArrayDeque(20);
                return;
            case 2:
                ClientBuilder builder = new ClientBuilder();
                builder.addInterceptor(new BuilderPlugin());
                this.target = builder.build();
                return;
            case 14:
                this.target = new StateHolder();
                return;
            default:
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
                this.target = adRequestBuilder;
                adRequestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
        }
    }

    // Each method below is overridden by the subclasses of the role it belongs to; the other
    // roles never call it.
    public Object createExecutor(ComponentLookup lookup) {
        throw new UnsupportedOperationException();
    }

    /**
     * Player subclasses perform the move: a window index, a position (C.TIME_UNSET for the default
     * position), and true when the target window is the current one.
     */
    public void seekTo(int i, long j, boolean z) {
        throw new UnsupportedOperationException();
    }

    /**
     * withAdMobExtras returns whatever this produces.
     */
    public PlayerBase createCopy() {
        throw new UnsupportedOperationException();
    }

    public void setPayload(Object obj) {
        throw new UnsupportedOperationException();
    }

    public void setParameters(PlaybackParameters parameterSet) {
        throw new UnsupportedOperationException();
    }

    public void refresh() {
        throw new UnsupportedOperationException();
    }

    public void setItems(ArrayList arrayList) {
        throw new UnsupportedOperationException();
    }

    public long getElapsedTime() {
        throw new UnsupportedOperationException();
    }

    public void reset() {
        throw new UnsupportedOperationException();
    }

    public void onSeek(int i, long j) {
        throw new UnsupportedOperationException();
    }

    public int getCurrentIndex() {
        throw new UnsupportedOperationException();
    }

    public int getCount() {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public boolean isActive() {
        throw new UnsupportedOperationException();
    }

    public void stop() {
        throw new UnsupportedOperationException();
    }

    public androidx.media3.common.Tracks getTrackGroupInfo() {
        throw new UnsupportedOperationException();
    }

    public androidx.media3.common.MediaMetadata getMetadataInfo() {
        throw new UnsupportedOperationException();
    }

    public void addStateListener(StateListener stateListener) {
        throw new UnsupportedOperationException();
    }

    public int getState() {
        throw new UnsupportedOperationException();
    }

    public int getMode() {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        throw new UnsupportedOperationException();
    }

    public Object getValue() {
        throw new UnsupportedOperationException();
    }

    /**
     * Supplies the name prefix that getPreviewFile uses.
     */
    public String getFilenamePrefix() {
        throw new UnsupportedOperationException();
    }

    public long getPosition() {
        throw new UnsupportedOperationException();
    }

    /**
     * The class that fromDto and fromEntity map JSON into.
     */
    public Class getEntityClass() {
        throw new UnsupportedOperationException();
    }

    public int getType() {
        throw new UnsupportedOperationException();
    }

    /**
     * Supplies the folder that createOutputFile places under the app's files directory.
     */
    public String getFolderName() {
        throw new UnsupportedOperationException();
    }

    public long getBufferedPosition() {
        throw new UnsupportedOperationException();
    }

    public boolean isLoading() {
        throw new UnsupportedOperationException();
    }

    public Object getContent() {
        throw new UnsupportedOperationException();
    }

    public int getIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * updateListenerSet calls this when the first listener is added, and onPlayerIdle below when
     * the last one leaves.
     */
    public void onPlayerReady() {
        throw new UnsupportedOperationException();
    }

    public void onPlayerIdle() {
        throw new UnsupportedOperationException();
    }

    public PlayerBase(View view) {
        // Holds the view only weakly, so this object does not keep it from being collected.
        this.target = new WeakReference(view);
    }

    public PlayerBase(AppComponents components) {
        // Rejects a null container up front, so the component getters never cast a null target.
        Preconditions2.checkNotNull(components);
        this.target = components;
    }

    public PlayerBase(Set set) {
        // Each element must be a ListenerRegistration; all are put into a new HashMap while
        // holding this object's lock.
        this.target = new HashMap();
        synchronized (this) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                registerListener((ListenerRegistration) it.next());
            }
        }
    }

    /**
     * Leaves target null, so it must be set before any method that casts it is called.
     */
    public PlayerBase() {
    }
}
