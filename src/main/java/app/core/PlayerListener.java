/*
 * Collects many playback callbacks as default no-op methods, so an implementer overrides only the
 * events it needs and compiles unchanged against the rest. The interface fires nothing itself; the
 * code that calls these methods decides which ones run and in what order. Several pairs carry
 * overlapping news, such as onError and onErrorChanged or onParametersChanged and
 * onPlaybackParametersChanged, so check which of each pair the caller invokes before relying on
 * one.
 */
package app.core;

import androidx.media3.common.PlaybackException;

/**
 * Receives the player's state changes (media3's Player.Listener). Every callback does nothing
 * unless a listener overrides it.
 */
public interface PlayerListener {
    default void onSelectionChanged(SelectionInfo selectionInfo) {
    }

    default void onBusyChanged(boolean busy) {
    }

    default void onStateCodeChanged(int stateCode) {
    }

    default void onSuppressChanged(int suppressCode) {
    }

    default void onRunningChanged(boolean running) {
    }

    default void onParametersChanged(PlaybackParameters playbackParameters) {
    }

    default void onErrorChanged(PlaybackException error) {
    }

    /**
     * Carries the state code together with the active flag in a single call.
     */
    default void onStateChanged(int stateCode, boolean active) {
    }

    default void onActiveChanged(int changeReason, boolean active) {
    }

    default void onError(PlaybackException error) {
    }

    default void onSeekProcessed() {
    }

    default void onRenderedFirstFrame() {
    }

    default void onPlayerReady() {
    }

    default void onPlayerError() {
    }

    default void onPlaybackEnded() {
    }

    default void onMediaMetadataChanged(MediaItem mediaItem) {
    }

    default void onPlaybackStarted() {
    }

    default void onPlayerIdle() {
    }

    default void onSkipSilenceChanged() {
    }

    default void onVolumeChanged() {
    }

    default void onPlaybackSuppressed() {
    }

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onSeekStarted() {
    }

    default void onPlayWhenReadyChanged() {
    }

    default void onIsLoadingChanged() {
    }

    default void onLoadingComplete() {
    }

    default void onAudioSessionIdChanged() {
    }

    default void onCues() {
    }

    default void onMediaItemTransition(MediaItem mediaItem) {
    }
}
