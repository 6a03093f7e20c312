/*
 * Wraps one ExoPlayer, built in the constructor on the calling thread, and forwards almost every
 * media3 Player method to it unchanged. A few members add logic: setShuffleModeEnabled caches the
 * mode that getPeriodPosition reads, isCommandAvailable records each answer, the three-argument
 * seekTo and seekRelative handle unset and out-of-range positions, and Listeners keeps its own set
 * so that sendEvent can reach the listeners added through it. resolveSubsequentPeriod finds which
 * period survives a timeline change. Calls must come on the thread whose Looper the ExoPlayer
 * took, which verifyApplicationThread checks.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The app's video player: media3's ExoPlayer, which does the playing, seen as a {@link Player}
 * (so player views and listeners take it) and as a {@link PlayerBase} with the names the app's
 * code calls. The public state fields mirror the player's and are kept up to date by its
 * setters.
 */
public class PlayerHolder extends PlayerBase implements Player, PlayerRef {
    /**
     * The one ExoPlayer that every forwarding method below calls; it is created in the constructor
     * and never replaced. In this file the name Player means media3's interface, because the
     * single-type import shadows app.core.Player.
     */
    public final ExoPlayer player;
    public final Listeners listeners = new Listeners();
    /**
     * Filled only as isCommandAvailable is asked. A command never asked about reads false from the
     * SparseBooleanArray, even if the player supports it.
     */
    public final CommandsView availableCommands = new CommandsView();
    public final InternalHandler internalPlayerHandler;
    public int repeatMode;
    /**
     * getPeriodPosition reads this to pick the first window in shuffle or normal order when no
     * valid window index is given.
     */
    public boolean shuffleModeEnabled;
    public long maxSeekToPreviousPositionMs = 3000L;
    public int pendingOperationCount;
    public final java.util.ArrayList mediaSourceHolders = new java.util.ArrayList();
    public RandomShuffle shuffleOrder = new RandomShuffle(new java.util.Random());

    /**
     * Turns playlist items into media3 sources through a DefaultMediaSourceFactory made from the
     * same context as the player.
     */
    public final SourceFactory mediaSourceFactory;
    /**
     * An empty MediaTimeline over media3's Timeline.EMPTY, kept for the holder's lifetime.
     */
    public final MediaTimeline placeholderTimeline = new MediaTimeline(androidx.media3.common.Timeline.EMPTY);

    /** The size of the video playing, as last reported. */
    public SizeInfo sizeInfo;
    /** Where the player's own events are relayed ({@link EventRelay}); null drops them. */
    public Object eventTarget;
    /** Stamps and queues the player's statistics events. */
    public final EventCollector eventCollector = new EventCollector();
    /** Whether the user set the volume, so that it is kept instead of the clip's. */
    public boolean customVolume;

    /** The player that plays: this holder, which hands each call on to its ExoPlayer. */
    public PlayerHolder getPlayer() {
        // The same holder is returned on every call; there is no separate player object between
        // the caller and the ExoPlayer.
        return this;
    }

    public void setCustomVolume(boolean customVolume) {
        // Only records the flag: the player's volume is left unchanged, and setVolume neither sets
        // nor clears it.
        this.customVolume = customVolume;
    }

    /** Draws the video on surface from now on. */
    public void attachSurface(android.view.Surface surface) {
        // Takes the same path as setVideoOutput with a non-null surface, but a null surface here
        // goes straight to ExoPlayer.setVideoSurface.
        setVideoSurface(surface);
    }

    public PlayerHolder(Context context) {
        // The superclass constructor runs first. The ExoPlayer built next takes its application
        // Looper from the calling thread if that thread has one, otherwise the main Looper, and
        // that Looper fixes the thread for all later calls.
        super(4);
        this.player = new ExoPlayer.Builder(context).build();
        // Must follow the ExoPlayer's creation, because the Handler is bound to that player's
        // application Looper.
        this.internalPlayerHandler = new InternalHandler(new Handler(player.getApplicationLooper()));
        this.mediaSourceFactory = new SourceFactory(new androidx.media3.exoplayer.source.DefaultMediaSourceFactory(context));
    }

    /** Plays the single item from its start. */
    @Override
    public void setMediaSources(MediaSourceItem item) {
        // setMediaItem clears the ExoPlayer's playlist first. Nothing is prepared or started here,
        // so prepare and play must follow before playback begins.
        player.setMediaItem(item.mediaItem);
    }

    /** The period and the position in it where the timeline's item plays positionMs in. */
    public android.util.Pair<Object, Long> getPeriodPosition(MediaTimeline timeline, int windowIndex, long positionMs) {
        // An empty timeline has no period to resolve, so the method returns null and callers must
        // check for it.
        if (timeline.isEmpty()) {
            return null;
        }
        // An unset index (-1) or one past the last window falls back to the first window in the
        // current shuffle order. For example, index 5 in a three-window timeline resolves to the
        // first window.
        if (windowIndex == -1 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = timeline.getFirstWindowIndex(shuffleModeEnabled);
        }
        androidx.media3.common.Timeline.Window window = new androidx.media3.common.Timeline.Window();
        // C.TIME_UNSET asks for the window's default start position, read in microseconds from the
        // Window that getWindow fills. Any other value is converted from milliseconds by
        // MediaTimeUtil.msToUs.
        long positionUs = positionMs == C.TIME_UNSET
                ? timeline.getWindow(windowIndex, window).defaultPositionUs : MediaTimeUtil.msToUs(positionMs);
        return timeline.getPeriodPositionUs(window, new androidx.media3.common.Timeline.Period(), windowIndex, positionUs);
    }

    /** Stops playback; the player reports its own errors, so the one given is not kept. */
    public void stopInternal(Object error) {
        player.stop();
    }

    /**
     * The window of the first period after oldPeriodUid (in oldTimeline's play order) that
     * newTimeline still holds; -1 when none is left.
     */
    public static int resolveSubsequentPeriod(TimelineWindow window, TimelinePeriod period, int repeatMode,
            boolean shuffleModeEnabled, Object oldPeriodUid, MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        // Scratch objects are made fresh for each call, so concurrent calls of this static method
        // share no state.
        androidx.media3.common.Timeline.Window scratchWindow = new androidx.media3.common.Timeline.Window();
        androidx.media3.common.Timeline.Period scratchPeriod = new androidx.media3.common.Timeline.Period();
        // Starts at the old period and steps forward through the old timeline's play order,
        // honoring repeat and shuffle, until it reaches a period whose uid the new timeline still
        // holds.
        int oldPeriodIndex = oldTimeline.getIndexOfPeriod(oldPeriodUid);
        int newPeriodIndex = -1;
        // The loop is capped at the old period count, so repeat-all, whose next index wraps around
        // forever, still ends. For example, with old periods A, B and C, A current and only C
        // kept, B is not found and C's window in the new timeline is returned.
        for (int i = 0; i < oldTimeline.getPeriodCount() && newPeriodIndex == -1; i++) {
            oldPeriodIndex = oldTimeline.getNextPeriodIndex(oldPeriodIndex, scratchPeriod, scratchWindow, repeatMode,
                    shuffleModeEnabled);
            // -1 means the play order has ended, for example at the last period with repeat off,
            // so no later period can be found.
            if (oldPeriodIndex == -1) {
                break;
            }
            newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(oldPeriodIndex));
        }
        // Maps the surviving period to its window index in the new timeline, not the old one.
        return newPeriodIndex == -1 ? -1 : newTimeline.getPeriod(newPeriodIndex, scratchPeriod).windowIndex;
    }

    /** Throws unless called on the thread the player was made on, as the player requires. */
    public void verifyApplicationThread() {
        // A thread with no Looper gets null, which never matches the player's Looper, so the check
        // throws there too.
        if (Looper.myLooper() != player.getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    @Override
    public MediaTimeline getCurrentTimeline() {
        // Returns a new wrapper on each call, so two calls give different objects for the same
        // timeline; compare their contents, not their identity.
        return new MediaTimeline(player.getCurrentTimeline());
    }

    /**
     * These Internal getters read the ExoPlayer directly and keep no copy of their own.
     */
    public int getCurrentWindowIndexInternal() {
        return player.getCurrentMediaItemIndex();
    }

    public int getPlaybackStateInternal() {
        return player.getPlaybackState();
    }

    public boolean getPlayWhenReadyInternal() {
        return player.getPlayWhenReady();
    }

    public boolean isPlayingAdInternal() {
        return player.isPlayingAd();
    }

    public long getCurrentPositionInternal() {
        return player.getCurrentPosition();
    }

    public long getDurationInternal() {
        return player.getDuration();
    }

    /** The playback position of the current item in milliseconds. */
    @Override
    public long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(int windowIndex, long positionMs, boolean isRepeatingCurrentItem) {
        // C.TIME_UNSET is a marker rather than a time, so it seeks to the window's default
        // position instead of a literal position.
        if (positionMs == C.TIME_UNSET) {
            player.seekToDefaultPosition(windowIndex);
        } else {
            player.seekTo(windowIndex, positionMs);
        }
    }

    @Override
    public void seekRelative(int windowIndex, long offsetMs) {
        // The target is clamped to between 0 and the duration, within the current media item. For
        // example, at 8000 ms with offset +5000 and duration 10000 it lands on 10000, and at 2000
        // ms with offset -5000 it lands on 0. When the duration is C.TIME_UNSET, only the lower
        // bound applies.
        long target = player.getCurrentPosition() + offsetMs;
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET) {
            target = Math.min(target, duration);
        }
        player.seekTo(player.getCurrentMediaItemIndex(), Math.max(target, 0L));
    }

    @Override
    public void setRepeatMode(int mode) {
        // Stores the mode and then forwards it. Calls that go straight to the ExoPlayer do not
        // update this field.
        this.repeatMode = mode;
        player.setRepeatMode(mode);
    }

    @Override
    public void setShuffleModeEnabled(boolean enabled) {
        // getPeriodPosition reads shuffleModeEnabled to choose its fallback window, so the field
        // must be updated here as well as on the ExoPlayer.
        this.shuffleModeEnabled = enabled;
        player.setShuffleModeEnabled(enabled);
    }

    @Override
    public boolean isCommandAvailable(int command) {
        // Each query also records its answer in availableCommands, so the cache holds the last
        // answer for each command and changes only when that command is asked about again.
        boolean available = player.isCommandAvailable(command);
        availableCommands.flags.bits.put(command, available);
        return available;
    }

    /** Makes the media source of a playlist item. */
    public static final class SourceFactory {
        public final androidx.media3.exoplayer.source.MediaSource.Factory factory;

        public SourceFactory(androidx.media3.exoplayer.source.MediaSource.Factory factory) {
            this.factory = factory;
        }

        /**
         * Each call builds a new media3 source from the item's MediaItem; sources are not cached
         * or reused.
         */
        public PlayableSource createMediaSource(MediaSourceItem item) {
            return new PlayableSource(factory.createMediaSource(item.mediaItem));
        }
    }

    /** The listeners of the player: added and removed on the player itself. */
    public final class Listeners {
        /** The listeners added here, which also get the events that the holder sends itself. */
        public final java.util.concurrent.CopyOnWriteArraySet<Player.Listener> added = new java.util.concurrent.CopyOnWriteArraySet<>();

        /**
         * Registering in both places lets a listener receive the ExoPlayer's callbacks as well as
         * the events that sendEvent hands out; remove undoes both.
         */
        public void add(Player.Listener listener) {
            added.add(listener);
            player.addListener(listener);
        }

        public void remove(Player.Listener listener) {
            added.remove(listener);
            player.removeListener(listener);
        }

        /** Hands the event, numbered eventId, to each listener added here. */
        public void sendEvent(int eventId, ListenerEvent event) {
            // The copy-on-write set is iterated over a snapshot, so a listener may add or remove
            // listeners while an event is being delivered.
            for (Player.Listener listener : added) {
                event.invoke(listener);
            }
        }
    }

    /** The commands last found available, by command number. */
    public static final class CommandsView {
        public final Flags flags = new Flags();

        public static final class Flags {
            public final SparseBooleanArray bits = new SparseBooleanArray();
        }
    }

    /** The handler on the player's thread that playlist changes are posted to. */
    public static final class InternalHandler {
        /**
         * Anything posted to this handler runs on the player's application thread, the same thread
         * that verifyApplicationThread requires.
         */
        public final Handler handler;

        public InternalHandler(Handler handler) {
            this.handler = handler;
        }
    }

    @Override
    public android.os.Looper getApplicationLooper() {
        return player.getApplicationLooper();
    }

    /**
     * From here on, each Player method passes its arguments unchanged to the ExoPlayer and returns
     * its result; none of them writes the holder's own fields.
     */
    @Override
    public void addListener(androidx.media3.common.Player.Listener a0) {
        // Unlike listeners.add, this does not put the listener in listeners.added, so sendEvent
        // will not reach it.
        player.addListener(a0);
    }

    @Override
    public void removeListener(androidx.media3.common.Player.Listener a0) {
        player.removeListener(a0);
    }

    @Override
    public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> a0) {
        player.setMediaItems(a0);
    }

    /**
     * When the boolean is true, the ExoPlayer resets the position to the default for the new
     * items; the int-and-long overload starts at the given item and position instead.
     */
    @Override
    public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> a0, boolean a1) {
        player.setMediaItems(a0, a1);
    }

    @Override
    public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> a0, int a1, long a2) {
        player.setMediaItems(a0, a1, a2);
    }

    @Override
    public void setMediaItem(androidx.media3.common.MediaItem a0) {
        player.setMediaItem(a0);
    }

    @Override
    public void setMediaItem(androidx.media3.common.MediaItem a0, long a1) {
        player.setMediaItem(a0, a1);
    }

    @Override
    public void setMediaItem(androidx.media3.common.MediaItem a0, boolean a1) {
        player.setMediaItem(a0, a1);
    }

    @Override
    public void addMediaItem(androidx.media3.common.MediaItem a0) {
        player.addMediaItem(a0);
    }

    @Override
    public void addMediaItem(int a0, androidx.media3.common.MediaItem a1) {
        player.addMediaItem(a0, a1);
    }

    @Override
    public void addMediaItems(java.util.List<androidx.media3.common.MediaItem> a0) {
        player.addMediaItems(a0);
    }

    @Override
    public void addMediaItems(int a0, java.util.List<androidx.media3.common.MediaItem> a1) {
        player.addMediaItems(a0, a1);
    }

    @Override
    public void moveMediaItem(int a0, int a1) {
        player.moveMediaItem(a0, a1);
    }

    @Override
    public void moveMediaItems(int a0, int a1, int a2) {
        player.moveMediaItems(a0, a1, a2);
    }

    @Override
    public void replaceMediaItem(int a0, androidx.media3.common.MediaItem a1) {
        player.replaceMediaItem(a0, a1);
    }

    @Override
    public void replaceMediaItems(int a0, int a1, java.util.List<androidx.media3.common.MediaItem> a2) {
        player.replaceMediaItems(a0, a1, a2);
    }

    @Override
    public void removeMediaItem(int a0) {
        player.removeMediaItem(a0);
    }

    @Override
    public void removeMediaItems(int a0, int a1) {
        player.removeMediaItems(a0, a1);
    }

    @Override
    public void clearMediaItems() {
        player.clearMediaItems();
    }

    @Override
    public boolean canAdvertiseSession() {
        return player.canAdvertiseSession();
    }

    @Override
    public androidx.media3.common.Player.Commands getAvailableCommands() {
        return player.getAvailableCommands();
    }

    @Override
    public void prepare() {
        // Loads the current playlist; after setMediaSources this step starts the item loading.
        player.prepare();
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return player.getPlaybackSuppressionReason();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public androidx.media3.common.PlaybackException getPlayerError() {
        return player.getPlayerError();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void setPlayWhenReady(boolean a0) {
        player.setPlayWhenReady(a0);
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    @Override
    public int getRepeatMode() {
        // Reads the ExoPlayer's mode, not the repeatMode field that setRepeatMode writes.
        return player.getRepeatMode();
    }

    @Override
    public boolean getShuffleModeEnabled() {
        // Reads the ExoPlayer's flag, not the shuffleModeEnabled field that getPeriodPosition
        // uses.
        return player.getShuffleModeEnabled();
    }

    @Override
    public boolean isLoading() {
        return player.isLoading();
    }

    @Override
    public void seekToDefaultPosition() {
        player.seekToDefaultPosition();
    }

    @Override
    public void seekToDefaultPosition(int a0) {
        player.seekToDefaultPosition(a0);
    }

    @Override
    public void seekTo(long a0) {
        // Seeks within the current item with no C.TIME_UNSET handling, unlike the three-argument
        // seekTo above.
        player.seekTo(a0);
    }

    @Override
    public void seekTo(int a0, long a1) {
        // This two-argument overload passes its values straight through; only the three-argument
        // seekTo maps C.TIME_UNSET to the default position.
        player.seekTo(a0, a1);
    }

    @Override
    public long getSeekBackIncrement() {
        return player.getSeekBackIncrement();
    }

    @Override
    public void seekBack() {
        player.seekBack();
    }

    @Override
    public long getSeekForwardIncrement() {
        return player.getSeekForwardIncrement();
    }

    @Override
    public void seekForward() {
        player.seekForward();
    }

    @Override
    public boolean hasPrevious() {
        return player.hasPrevious();
    }

    @Override
    public boolean hasPreviousWindow() {
        return player.hasPreviousWindow();
    }

    @Override
    public boolean hasPreviousMediaItem() {
        return player.hasPreviousMediaItem();
    }

    @Override
    public void previous() {
        player.previous();
    }

    @Override
    public void seekToPreviousWindow() {
        player.seekToPreviousWindow();
    }

    @Override
    public void seekToPreviousMediaItem() {
        player.seekToPreviousMediaItem();
    }

    @Override
    public long getMaxSeekToPreviousPosition() {
        return player.getMaxSeekToPreviousPosition();
    }

    @Override
    public void seekToPrevious() {
        player.seekToPrevious();
    }

    @Override
    public boolean hasNext() {
        return player.hasNext();
    }

    @Override
    public boolean hasNextWindow() {
        return player.hasNextWindow();
    }

    @Override
    public boolean hasNextMediaItem() {
        return player.hasNextMediaItem();
    }

    @Override
    public void next() {
        player.next();
    }

    @Override
    public void seekToNextWindow() {
        player.seekToNextWindow();
    }

    @Override
    public void seekToNextMediaItem() {
        player.seekToNextMediaItem();
    }

    @Override
    public void seekToNext() {
        player.seekToNext();
    }

    @Override
    public void setPlaybackParameters(androidx.media3.common.PlaybackParameters a0) {
        player.setPlaybackParameters(a0);
    }

    @Override
    public void setPlaybackSpeed(float a0) {
        player.setPlaybackSpeed(a0);
    }

    @Override
    public androidx.media3.common.PlaybackParameters getPlaybackParameters() {
        return player.getPlaybackParameters();
    }

    @Override
    public void stop() {
        // Stops playback but keeps the playlist, so unlike after release the player can be
        // prepared again.
        player.stop();
    }

    @Override
    public void release() {
        // A released ExoPlayer cannot be used again, so further playback needs a new holder from
        // PlayerBuilder.
        player.release();
    }

    @Override
    public androidx.media3.common.Tracks getCurrentTracks() {
        return player.getCurrentTracks();
    }

    @Override
    public TrackParams getTrackSelectionParameters() {
        // Wraps the ExoPlayer's parameters in a new TrackParams on each call, while the setter
        // below takes media3's type directly.
        return TrackParams.of(player.getTrackSelectionParameters());
    }

    @Override
    public void setTrackSelectionParameters(androidx.media3.common.TrackSelectionParameters a0) {
        player.setTrackSelectionParameters(a0);
    }

    @Override
    public androidx.media3.common.MediaMetadata getMediaMetadata() {
        return player.getMediaMetadata();
    }

    @Override
    public androidx.media3.common.MediaMetadata getPlaylistMetadata() {
        return player.getPlaylistMetadata();
    }

    @Override
    public void setPlaylistMetadata(androidx.media3.common.MediaMetadata a0) {
        player.setPlaylistMetadata(a0);
    }

    @Override
    public java.lang.Object getCurrentManifest() {
        return player.getCurrentManifest();
    }

    @Override
    public int getCurrentPeriodIndex() {
        return player.getCurrentPeriodIndex();
    }

    @Override
    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return player.getCurrentMediaItemIndex();
    }

    @Override
    public int getNextWindowIndex() {
        return player.getNextWindowIndex();
    }

    @Override
    public int getNextMediaItemIndex() {
        return player.getNextMediaItemIndex();
    }

    @Override
    public int getPreviousWindowIndex() {
        return player.getPreviousWindowIndex();
    }

    @Override
    public int getPreviousMediaItemIndex() {
        return player.getPreviousMediaItemIndex();
    }

    @Override
    public androidx.media3.common.MediaItem getCurrentMediaItem() {
        return player.getCurrentMediaItem();
    }

    @Override
    public int getMediaItemCount() {
        return player.getMediaItemCount();
    }

    @Override
    public androidx.media3.common.MediaItem getMediaItemAt(int a0) {
        return player.getMediaItemAt(a0);
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public long getTotalBufferedDuration() {
        return player.getTotalBufferedDuration();
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return player.isCurrentWindowDynamic();
    }

    @Override
    public boolean isCurrentMediaItemDynamic() {
        return player.isCurrentMediaItemDynamic();
    }

    @Override
    public boolean isCurrentWindowLive() {
        return player.isCurrentWindowLive();
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return player.isCurrentMediaItemLive();
    }

    @Override
    public long getCurrentLiveOffset() {
        return player.getCurrentLiveOffset();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return player.isCurrentWindowSeekable();
    }

    @Override
    public boolean isCurrentMediaItemSeekable() {
        return player.isCurrentMediaItemSeekable();
    }

    @Override
    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return player.getCurrentAdGroupIndex();
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return player.getCurrentAdIndexInAdGroup();
    }

    @Override
    public long getContentDuration() {
        return player.getContentDuration();
    }

    @Override
    public long getContentPosition() {
        return player.getContentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return player.getContentBufferedPosition();
    }

    @Override
    public androidx.media3.common.AudioAttributes getAudioAttributes() {
        return player.getAudioAttributes();
    }

    @Override
    public void setVolume(float a0) {
        // Changes only the ExoPlayer's volume; the customVolume flag is set separately through
        // setCustomVolume.
        player.setVolume(a0);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void clearVideoSurface() {
        // Removes whatever surface is attached, whereas the one-argument overload below clears a
        // surface only if it is the one passed.
        player.clearVideoSurface();
    }

    @Override
    public void clearVideoSurface(android.view.Surface a0) {
        player.clearVideoSurface(a0);
    }

    @Override
    public void setVideoSurface(android.view.Surface a0) {
        // Both attachSurface and setVideoOutput reach the ExoPlayer through this method.
        player.setVideoSurface(a0);
    }

    @Override
    public void setVideoSurfaceHolder(android.view.SurfaceHolder a0) {
        player.setVideoSurfaceHolder(a0);
    }

    @Override
    public void clearVideoSurfaceHolder(android.view.SurfaceHolder a0) {
        player.clearVideoSurfaceHolder(a0);
    }

    @Override
    public void setVideoSurfaceView(android.view.SurfaceView a0) {
        player.setVideoSurfaceView(a0);
    }

    @Override
    public void clearVideoSurfaceView(android.view.SurfaceView a0) {
        player.clearVideoSurfaceView(a0);
    }

    @Override
    public void setVideoTextureView(android.view.TextureView a0) {
        player.setVideoTextureView(a0);
    }

    @Override
    public void clearVideoTextureView(android.view.TextureView a0) {
        player.clearVideoTextureView(a0);
    }

    @Override
    public androidx.media3.common.VideoSize getVideoSize() {
        return player.getVideoSize();
    }

    @Override
    public androidx.media3.common.util.Size getSurfaceSize() {
        return player.getSurfaceSize();
    }

    @Override
    public androidx.media3.common.text.CueGroup getCurrentCues() {
        return player.getCurrentCues();
    }

    @Override
    public androidx.media3.common.DeviceInfo getDeviceInfo() {
        return player.getDeviceInfo();
    }

    @Override
    public int getDeviceVolume() {
        return player.getDeviceVolume();
    }

    @Override
    public boolean isDeviceMuted() {
        return player.isDeviceMuted();
    }

    @Override
    public void setDeviceVolume(int a0) {
        // Device-volume calls act on the device's audio stream through the ExoPlayer, separately
        // from the player volume that setVolume sets.
        player.setDeviceVolume(a0);
    }

    @Override
    public void setDeviceVolume(int a0, int a1) {
        player.setDeviceVolume(a0, a1);
    }

    @Override
    public void increaseDeviceVolume() {
        player.increaseDeviceVolume();
    }

    @Override
    public void increaseDeviceVolume(int a0) {
        player.increaseDeviceVolume(a0);
    }

    @Override
    public void decreaseDeviceVolume() {
        player.decreaseDeviceVolume();
    }

    @Override
    public void decreaseDeviceVolume(int a0) {
        player.decreaseDeviceVolume(a0);
    }

    @Override
    public void setDeviceMuted(boolean a0) {
        player.setDeviceMuted(a0);
    }

    @Override
    public void setDeviceMuted(boolean a0, int a1) {
        player.setDeviceMuted(a0, a1);
    }

    @Override
    public void setAudioAttributes(androidx.media3.common.AudioAttributes a0, boolean a1) {
        // The boolean tells the ExoPlayer whether to handle audio focus for these attributes.
        player.setAudioAttributes(a0, a1);
    }

    // ---- Pending playback-info updates (applied by DispatchTask3 kind 19) ----

    /** Acknowledgements still owed before a queued playback-info update is applied. */
    public int pendingAcks;
    /** The reason of the position discontinuity carried forward by partial updates. */
    public int pendingReason;
    /** Whether a partial update reported a position discontinuity not yet applied. */
    public boolean pendingDiscontinuity;
    /** The masked window index while an operation is pending; -1 for none. */
    public int maskIndex = -1;
    /** The masked position in milliseconds while an operation is pending. */
    public long maskPositionMs;
    /** A snapshot ({@link SourceHolder}) of each playlist entry, in playlist order. */
    public final java.util.ArrayList holders = new java.util.ArrayList();
    /** Scratch period and window filled by timeline lookups. */
    public final TimelinePeriod period = new TimelinePeriod();
    /**
     * The scratch period and window are shared instance fields, so each lookup that fills them
     * overwrites the previous result; resolveSubsequentPeriod makes its own instead.
     */
    public final TimelineWindow window = new TimelineWindow();
    /** The subtitle cues showing. */
    public CueList currentCues;

    // ---- Video output ----

    /** The surface this player made itself (around a TextureView's texture), released with it. */
    public android.view.Surface ownedSurface;
    /** The analytics collector that the player reports to; null while none is attached. */
    public AnalyticsListener analytics;
    /** The size of the surface the video is drawn on, 0 x 0 while there is none. */
    public int surfaceWidth;
    /**
     * onSurfaceSizeChanged writes this field together with surfaceWidth, so the two values come
     * from the same report.
     */
    public int surfaceHeight;

    /** Draws the video on surface from now on; null detaches the current output. */
    public void setVideoOutput(android.view.Surface surface) {
        // A null surface clears whatever output is attached, not only a surface set through this
        // method, and the surface size fields are left as they are.
        if (surface == null) {
            player.clearVideoSurface();
        } else {
            setVideoSurface(surface);
        }
    }

    /** Keeps the size of the output surface as reported by its view. */
    public void onSurfaceSizeChanged(int width, int height) {
        // Only stores the size: the ExoPlayer is not told, and no listener is notified.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /** The tracker whose listeners get the player's playback events (the metrics session). */
    public PlaybackEventTracker eventTracker;
    /** The player's on/off flag; changing it sends event 23 to the listeners. */
    public boolean flagEnabled;
}
