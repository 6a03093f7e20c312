package ext.edit.editor.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.C;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.brarolor.audiostatusmaker.R;

import ext.edit.editor.PhotoEditorView;
import ext.edit.editor.VideoTreatmentGlView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import lombok.Generated;

import app.core.DeferredLoad;
import app.core.CueList;
import app.core.EditorState2;
import app.core.GlTreatment;
import app.core.GlViewListener;
import app.core.RandomShuffle;
import app.core.ItemList;
import app.core.LoadingSpinner;
import app.core.MediaCallback;
import app.core.MediaTimeUtil;
import app.core.MediaTimeline;
import app.core.PlaybackListener;
import app.core.PlaybackSnapshot;
import app.core.PlayerBuilder;
import app.core.PlayerHolder;
import app.core.SourceListTimeline;
import app.core.EditorCleanupTask;
import app.core.ScaleMode;
import app.core.ScalingDrawable;
import app.core.ScalingType;
import app.core.SpinnerUpdateListener;
import app.core.ThumbnailTarget;
import app.core.Treatment;
import app.core.VideoSource;
import app.core.VideoTimeoutTask;
import app.core.TimelineWindow;

public class EditorContainerView extends FrameLayout {
    public final PhotoEditorView photoEditorView;
    public final VideoTreatmentGlView videoGlView;
    public PlayerHolder player;
    public long loadToken = 0;
    public final ImageView posterView;
    public final LoadingSpinner spinner;
    public final View scrim;
    public VideoTimeoutTask hideTask;
    public static final int DEFAULT_STATE = 0;
    public ScaleMode scaleMode = ScaleMode.FIT_CENTER;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Surface surface;
    public EditorState2 editorState;
    public VideoSource videoSource;
    public Uri mediaUri;
    public boolean userPaused = false, pendingHide;
    /** While set (a preview or an export shows over the stage), touches do not reach the stage. */
    public boolean interactionLocked;

    public EditorContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        var inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.editor_container_view, this, true);

        videoGlView = findViewById(R.id.videoGlView);
        photoEditorView = findViewById(R.id.photoEditorView);
        photoEditorView.setBackgroundColor(Color.TRANSPARENT);

        videoGlView.setSurfaceReadyListener(new GlViewListener(this));
        videoGlView.setFirstFrameListener(new GlViewListener(this));

        player = new PlayerBuilder(context).build();
        player.setRepeatMode(1);
        player.setVolume(0);
        player.listeners.add(new PlaybackListener(0, this));

        posterView = new ImageView(context);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int bg = Color.parseColor("#0D0D0D");
        posterView.setBackgroundColor(bg);
        setBackgroundColor(bg);
        posterView.setVisibility(GONE);
        addView(posterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scrim = new View(context);
        scrim.setBackgroundColor(Color.argb(120, 0, 0, 0));
        scrim.setVisibility(GONE);
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        spinner = new LoadingSpinner(context);
        spinner.setVisibility(GONE);
        int s = Math.round(44 * getResources().getDisplayMetrics().density);
        var lp = new LayoutParams(s, s);
        lp.gravity = Gravity.CENTER;
        addView(spinner, lp);
    }

    public static Bitmap downscaleBitmap(Bitmap bmp) {
        int w = Math.max(1, bmp.getWidth() / 8);
        int h = Math.max(1, bmp.getHeight() / 8);
        return Bitmap.createScaledBitmap(bmp, w, h, true);
    }

    public final void cancelPendingHide() {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            hideTask = null;
        }
    }

    public final void loadMedia(Uri contentUri, ImageView.ScaleType imageScaleType, MediaCallback callback, long startToken) {
        if (startToken != loadToken) {
            return;
        }

        mediaUri = null;
        editorState = null;
        pendingHide = false;
        cancelPendingHide();


        if (player != null) {
            // stop playback and reset the current cues
            player.verifyApplicationThread();
            player.stopInternal(null);
            player.currentCues = new CueList(ItemList.EMPTY);

            // remove every media item from the playlist
            ArrayList items = player.mediaSourceHolders;
            player.verifyApplicationThread();
            int size = items.size();
            int count = Math.min(Integer.MAX_VALUE, size);
            if (size > 0 && count != 0) {
                PlaybackSnapshot state = player.playbackInfo;
                int windowIndex = player.getCurrentWindowIndex(state);
                long positionMs = player.getContentPositionMs(state);
                MediaTimeline oldTimeline = state.timeline;
                player.pendingOperationCount++;
                for (int index = count - 1; index >= 0; index--) {
                    items.remove(index);
                }
                RandomShuffle oldShuffle = player.shuffleOrder;
                int[] order = oldShuffle.order;
                int[] newOrder = new int[order.length - count];
                int removed = 0;
                for (int i = 0; i < order.length; i++) {
                    int value = order[i];
                    if (value >= 0 && value < count) {
                        removed++;
                    } else {
                        if (value >= 0) {
                            value -= count;
                        }
                        newOrder[i - removed] = value;
                    }
                }
                player.shuffleOrder = new RandomShuffle(newOrder, new Random(oldShuffle.random.nextLong()));
                SourceListTimeline newTimeline = new SourceListTimeline(player.mediaSourceHolders, player.shuffleOrder);
                Pair position;
                if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                    position = oldTimeline.getPeriodPosition(player.window, player.period, windowIndex,
                            MediaTimeUtil.msToUs(positionMs));
                    Object periodUid = position.first;
                    if (newTimeline.getIndexOfPeriod(periodUid) == -1) {
                        int newIndex = PlayerHolder.resolveSubsequentPeriod(player.window, player.period,
                                player.repeatMode, player.shuffleModeEnabled, periodUid, oldTimeline, newTimeline);
                        if (newIndex != -1) {
                            TimelineWindow window = player.window;
                            newTimeline.getWindow(newIndex, window, 0L);
                            position = player.getPeriodPosition(newTimeline, newIndex,
                                    MediaTimeUtil.usToMs(window.defaultPositionUs));
                        } else {
                            position = player.getPeriodPosition(newTimeline, -1, C.TIME_UNSET);
                        }
                    }
                } else {
                    boolean becameEmpty = !oldTimeline.isEmpty() && newTimeline.isEmpty();
                    position = player.getPeriodPosition(newTimeline, becameEmpty ? -1 : windowIndex,
                            becameEmpty ? C.TIME_UNSET : positionMs);
                }
                PlaybackSnapshot newState = player.maskTimelineAndPosition(state, newTimeline, position);
                int playbackState = newState.state;
                if (playbackState != 1 && playbackState != 4 && windowIndex >= 0 && windowIndex < count) {
                    Object oldPeriodUid = state.periodId.uid;
                    if (PlayerHolder.resolveSubsequentPeriod(player.window, player.period,
                            player.repeatMode, player.shuffleModeEnabled, oldPeriodUid, oldTimeline, newTimeline) == -1) {
                        newState = PlayerHolder.withPlaybackState(newState, 4);
                    }
                }
                player.internalPlayerHandler.handler.obtainMessage(20, 0, count, player.shuffleOrder).sendToTarget();
                player.updatePlaybackInfo(newState, 0,
                        !newState.periodId.uid.equals(player.playbackInfo.periodId.uid), 4,
                        player.getContentPositionUs(newState), -1, false);
            }
        }


        if (videoGlView != null) videoGlView.setVisibility(GONE);
        photoEditorView.setVisibility(VISIBLE);
        crossfadeContent(null, true);
        var source = photoEditorView.getSource();
        source.setScaleType(imageScaleType);

        if (source.getDrawable() instanceof ScalingDrawable) {
            ScalingType t;
            switch (imageScaleType) {
                case FIT_CENTER:
                    t = ScalingType.FIT_CENTER;
                    break;
                case FIT_START:
                    t = ScalingType.FIT_START;
                    break;
                case FIT_END:
                    t = ScalingType.FIT_END;
                    break;
                case CENTER_INSIDE:
                    t = ScalingType.CENTER_INSIDE;
                    break;
                case CENTER_CROP:
                    t = ScalingType.CENTER_CROP;
                    break;
                case CENTER:
                    t = ScalingType.CENTER;
                    break;
                case FIT_XY:
                    t = ScalingType.FIT_XY;
                    break;
                default:
                    t = ScalingType.FIT_CENTER;
                    break;
            }
            ScalingDrawable drawable = (ScalingDrawable) source.getDrawable();
            if (!Objects.equals(drawable.scaleType, t)) {
                drawable.scaleType = t;
                drawable.configureBounds();
                drawable.invalidateSelf();
            }
        }

        if (photoEditorView.getWidth() <= 0 || photoEditorView.getHeight() <= 0) {
            photoEditorView.post(new DeferredLoad(this, contentUri, imageScaleType, callback, startToken));
            return;
        }

        int dw = photoEditorView.getWidth();
        int dh = photoEditorView.getHeight();

        var thumbRequest = Glide.with(getContext())
                .asBitmap().load(contentUri)
                .override(40, 40).centerCrop();
        thumbRequest
                .into(new ThumbnailTarget(this, startToken));

        if (videoSource != null) {
            Glide.with(getContext()).clear(videoSource);
        }

        videoSource = new VideoSource(this, startToken, callback, contentUri);

        var transition = BitmapTransitionOptions.withCrossFade(
                new DrawableCrossFadeFactory.Builder(10).setCrossFadeEnabled(false));
        var fullRequest = Glide.with(getContext()).asBitmap().load(contentUri)
                .override(dw, dh)
                .transition(transition);

        RequestBuilder<Bitmap> fullRequestReady;
        switch (imageScaleType) {
            case FIT_CENTER:
                fullRequestReady = fullRequest.fitCenter();
                break;
            case CENTER_INSIDE:
                fullRequestReady = fullRequest.centerInside();
                break;
            case CENTER_CROP:
                fullRequestReady = fullRequest.centerCrop();
                break;
            default:
                fullRequestReady = fullRequest.fitCenter();
                break;
        }
        fullRequestReady.into(videoSource);
    }

    public final void crossfadeContent(Bitmap bmp, boolean show) {
        if (show) {
            if (bmp != null) {
                posterView.setImageBitmap(downscaleBitmap(bmp));
            } else {
                posterView.setImageDrawable(null);
            }
            photoEditorView.setAlpha(0f);
            posterView.setAlpha(1f);
            posterView.setVisibility(VISIBLE);
            scrim.setAlpha(1f);
            scrim.setVisibility(VISIBLE);
            spinner.setAlpha(1f);
            spinner.setVisibility(VISIBLE);
            ValueAnimator animator = spinner.animator;
            if (animator != null) {
                animator.cancel();
                spinner.animator = null;
            }
            spinner.sweepAngle = 20f;
            spinner.running = true;
            spinner.animator = ValueAnimator.ofFloat(0f, 1f);
            spinner.animator.setDuration(1000);
            spinner.animator.setRepeatCount(ValueAnimator.INFINITE);
            spinner.animator.setRepeatMode(ValueAnimator.RESTART);
            spinner.animator.setInterpolator(new LinearInterpolator());
            spinner.animator.addUpdateListener(new SpinnerUpdateListener(2, spinner));
            spinner.animator.start();
        } else {
            photoEditorView.animate().alpha(1f).setDuration(450)
                    .setInterpolator(new DecelerateInterpolator(1.5f)).start();
            spinner.animate().alpha(0f).setDuration(360)
                    .withEndAction(new VideoTimeoutTask(this, 0)).start();
            scrim.animate().alpha(0f).setDuration(360)
                    .withEndAction(new VideoTimeoutTask(this, 1)).start();
            posterView.animate().alpha(0f).setDuration(450)
                    .withEndAction(new VideoTimeoutTask(this, 2)).start();
        }
    }

    @Generated
    public PhotoEditorView getPhotoEditorView() {
        return this.photoEditorView;
    }


    public VideoTreatmentGlView getVisibleVideoGlView() {
        if (videoGlView == null || videoGlView.getVisibility() != VISIBLE
                || videoGlView.getWidth() <= 0 || videoGlView.getHeight() <= 0) {
            return null;
        }
        return videoGlView;
    }

    @Override
    public final void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        hideTask = null;

        if (player != null) {
            player.setVideoSurface(null);
        }
        surface = null;

        if (player != null) {
            player.release();
            player = null;
        }

        if (videoGlView != null) {
            videoGlView.queueEvent(new EditorCleanupTask(videoGlView.renderer, 0));
        }

        super.onDetachedFromWindow();
        ValueAnimator animator = spinner.animator;
        if (animator != null) {
            animator.cancel();
            spinner.animator = null;
        }
        if (photoEditorView != null && photoEditorView.getSource() != null) {
            photoEditorView.getSource().setImageDrawable(null);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (videoGlView == null) return;
        if (visibility == VISIBLE) {
            videoGlView.onResume();
            if (!userPaused && player != null && mediaUri != null) player.setPlayWhenReady(true);
            if (pendingHide) {
                cancelPendingHide();
                pendingHide = true;
                hideTask = new VideoTimeoutTask(this, 3);
                handler.postDelayed(hideTask, 8_000);
            }
        } else {
            if (player != null && mediaUri != null) player.setPlayWhenReady(false);
            videoGlView.onPause();
            cancelPendingHide();
        }
    }

    public void setLoadingState(boolean loading) {
        crossfadeContent(null, loading);
    }

    public void setVideoTreatment(Treatment t) {
        if (videoGlView == null) return;
        videoGlView.setTreatment(t != null && t.isActive() ? GlTreatment.from(t) : null);
    }

    public void setVideoVolume(float v) {
        if (player != null) player.setVolume(v);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        return !interactionLocked && super.dispatchTouchEvent(event);
    }
}
