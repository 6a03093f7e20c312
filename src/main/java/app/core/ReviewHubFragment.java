/*
 * Shows a finished status for review: a poster loaded from a temp file, an inline looping video
 * preview, an optional watermark pill, a fullscreen overlay with its own chrome, and a row of
 * share targets. onCreate reads the file path, status type and watermark flag from the arguments,
 * and onViewCreated binds the views and wires click listeners whose actions are picked by integer
 * codes given to ReviewClickListener. One player is built lazily by preparePreview, moved between
 * the preview and fullscreen PlayerViews, paused in onPause and released in onDestroyView. Delayed
 * hide tasks on a main-thread Handler auto-hide the controls and chrome, and each show removes its
 * pending task before reposting so only one stays queued.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.brarolor.audiostatusmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

public class ReviewHubFragment extends BaseFragment implements IntListener {
    public ReviewHubListener listener;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView posterImage;
    public PlayerView previewPlayer;
    public ImageButton playButton;
    public ProgressBar playerProgress;
    public ImageView watermarkPill;
    public TextView makeAnotherText;
    public View primaryActions;
    public View makeAnotherPrimary;
    public TextView shareToLabel;
    public RecyclerView socialRow;
    public MaterialButton saveButton;
    public ImageButton maximizeButton;
    public View fullscreenOverlay;
    public View fullscreenChrome;
    public PlayerView fullscreenPlayer;
    public ImageButton fullscreenPlayPause;
    public TextView fullscreenWatermark;
    public SeekBar fullscreenSeek;
    public TextView fullscreenCurrent;
    public TextView fullscreenTotal;
    public boolean seeking;
    public PlayerHolder player;
    public ObjectAnimator pillAnimator;
    /**
     * Set the first time preparePreview posts the pill task, so later calls never post it again.
     */
    public boolean watermarkShown;
    /**
     * Path of the rendered file; while it is null no poster is loaded and preparePreview does
     * nothing.
     */
    public String tempPath;
    public boolean showWatermark;
    /**
     * Bound to the main looper so the posted hide tasks run on the UI thread, where the views may
     * be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by showFullscreenChrome and removed by hideFullscreenChrome and onDestroyView.
     */
    public final ReviewRunnable hideChromeTask = new ReviewRunnable(this, 0);
    /**
     * Posted by showFullscreenControls while playing and removed in onDestroyView.
     */
    public final ReviewRunnable hideControlsTask = new ReviewRunnable(this, 1);
    public final DispatchTask overlayTask = new DispatchTask(16, this);
    /**
     * Used for any argument bundle that is missing or names an unknown type.
     */
    public StatusType statusType = StatusType.VIDEO;

    // Formats milliseconds as m:ss, clamping negative values to zero
    public static String formatDuration(long millis) {
        long seconds = Math.max(0L, millis) / 1000;
        // For example 125000 ms gives 125 s and "2:05", -500 ms clamps to "0:00", and minutes are
        // not wrapped into hours, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", Long.valueOf(seconds / 60), Long.valueOf(seconds % 60));
    }

    /**
     * Null views are ignored. Hiding fades to transparent over 280 ms and then runs the end
     * action, while showing fades in over 160 ms.
     */
    public static void animateVisibility(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // An end action set with withEndAction runs only when its animation ends normally, so
        // cancelling here keeps an interrupted hide from acting after a show.
        view.animate().cancel();
        if (!visible) {
            view.animate().alpha(0.0f).setDuration(280L).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new ViewEndAction(view, 1)).start();
            return;
        }
        // An already visible view fades in from its current alpha, which avoids a flash when a
        // fade-out is interrupted.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0.0f);
        }
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(160L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    public final void hideFullscreen() {
        View view = this.fullscreenOverlay;
        // Returns when the overlay is missing or already hidden, so repeated calls are harmless.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        hideFullscreenChrome();
        this.handler.removeCallbacks(this.overlayTask);
        // Passing false shows the system bars again, because the parameter means fullscreen and
        // not visibility.
        setSystemBarsVisible(false);
        if (this.player != null) {
            // The player is detached from the fullscreen view before being attached to the preview
            // again.
            this.fullscreenPlayer.setPlayer(null);
            this.previewPlayer.setPlayer(this.player);
            this.previewPlayer.setVisibility(View.VISIBLE);
        }
        this.fullscreenOverlay.setVisibility(View.GONE);
    }

    public final void hideFullscreenChrome() {
        // Dropping the pending auto-hide keeps it from firing again after this explicit hide.
        this.handler.removeCallbacks(this.hideChromeTask);
        View view = this.fullscreenChrome;
        if (view == null) {
            return;
        }
        view.animate().cancel();
        this.fullscreenChrome.animate().alpha(0.0f).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new ReviewRunnable(this, 2)).start();
    }

    public final void setSystemBarsVisible(boolean fullscreen) {
        Activity activity = getActivity();
        // Without an activity, for example once the fragment is detached, there is no window to
        // change.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        SoftKeyboardController keyboardController = new SoftKeyboardController(decorView);
        // The bars controller implementation depends on the API level
        InsetsControllerImpl controller = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, keyboardController, 1) : Build.VERSION.SDK_INT >= 30 ? new BasicInsetsController(window, keyboardController, 1) : Build.VERSION.SDK_INT >= 26 ? new InsetsControllerApi26(window, keyboardController, 0) : new BasicInsetsController(window, keyboardController, 0);
        if (fullscreen) {
            // The transient-bars behaviour is set before the bars are hidden so that it applies to
            // this hide.
            controller.useTransientBarsBehavior();
            controller.hideSystemBars();
        } else {
            controller.showSystemBars();
        }
    }

    public final void showFullscreenChrome() {
        View view = this.fullscreenChrome;
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // Same fade-in rule as animateVisibility, with a 180 ms duration.
        if (this.fullscreenChrome.getVisibility() != View.VISIBLE) {
            this.fullscreenChrome.setAlpha(0.0f);
        }
        this.fullscreenChrome.setVisibility(View.VISIBLE);
        this.fullscreenChrome.animate().alpha(1.0f).setDuration(180L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        Handler handler = this.handler;
        ReviewRunnable task = this.hideChromeTask;
        handler.removeCallbacks(task);
        // Each call restarts the 4200 ms auto-hide, so repeated taps keep the chrome up.
        handler.postDelayed(task, 4200L);
    }

    public final void showFullscreenControls() {
        StatusType type = this.statusType;
        // Other status types have no playable preview, so this method does nothing for them.
        if (type == StatusType.VIDEO || type == StatusType.IMAGE_VIDEO) {
            animateVisibility(this.playButton, true);
            animateVisibility(this.maximizeButton, true);
            PlayerBase playerBase = this.player;
            // The auto-hide timer is scheduled only when isPlaying reports true. Otherwise the
            // controls stay up.
            if (playerBase == null || !playerBase.isPlaying()) {
                return;
            }
            // Hide the controls again after a delay while playing
            Handler handler = this.handler;
            ReviewRunnable task = this.hideControlsTask;
            handler.removeCallbacks(task);
            // Each call restarts the 3800 ms countdown.
            handler.postDelayed(task, 3800L);
        }
    }

    /**
     * Each step checks its own view, and the steps that call requireContext also check isAdded,
     * because requireContext throws when the fragment is not attached.
     */
    public final void showSavedState() {
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(R.string.review_title_saved);
            if (isAdded()) {
                Drawable drawable = requireContext().getDrawable(R.drawable.ph_check);
                if (drawable != null) {
                    // Mutating first gives this drawable its own state, so the tint does not leak
                    // to other users of the same resource.
                    drawable = drawable.mutate();
                    drawable.setTint(requireContext().getColor(R.color.colorAccent));
                }
                this.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
            }
        }
        View view = this.subtitleText;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (this.saveButton != null && isAdded()) {
            int color = requireContext().getColor(R.color.colorAccent);
            this.saveButton.setText(R.string.review_new_status);
            this.saveButton.setMaxLines(1);
            this.saveButton.setIcon(requireContext().getDrawable(R.drawable.ph_plus));
            this.saveButton.setIconGravity(2);
            this.saveButton.setIconTint(ColorStateList.valueOf(color));
            this.saveButton.setTextColor(-1);
            this.saveButton.setStrokeColor(ColorStateList.valueOf(1946157055));
            this.saveButton.setClickable(true);
            // Replaces the code-8 save listener set in onViewCreated, so the button now runs the
            // new-status action.
            this.saveButton.setOnClickListener(new ReviewClickListener(this, 7));
        }
        View view2 = this.makeAnotherText;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    public final void preparePreview() {
        // Without a file there is nothing to play.
        if (this.tempPath == null) {
            return;
        }
        this.posterImage.setVisibility(View.GONE);
        this.previewPlayer.setVisibility(View.VISIBLE);
        this.playerProgress.setVisibility(View.VISIBLE);
        // The player is built only once and then reused; later calls only reset the media item and
        // restart it.
        if (this.player == null) {
            PlayerHolder newPlayer = new PlayerBuilder(requireContext()).build();
            this.player = newPlayer;
            this.previewPlayer.setPlayer(newPlayer);
            PlayerHolder playerHolder = this.player;
            PlayerStateListener stateListener = new PlayerStateListener(2, this);
            // The state listener is added straight to the holder's listener list once, when the
            // player is created.
            playerHolder.listeners.add(stateListener);
        }
        this.player.setMediaItem(androidx.media3.common.MediaItem.fromUri(Uri.fromFile(new File(this.tempPath))));
        // Repeat mode 1 loops the single media item.
        this.player.setRepeatMode(1);
        this.player.prepare();
        // Playback starts as soon as prepare finishes loading the file.
        this.player.setPlayWhenReady(true);
        this.playButton.setAlpha(1.0f);
        this.playButton.setVisibility(View.VISIBLE);
        this.maximizeButton.setAlpha(1.0f);
        this.maximizeButton.setVisibility(View.VISIBLE);
        // The pill task runs at most once per fragment and only when the watermark flag was passed
        // in.
        if (!this.showWatermark || this.watermarkShown) {
            return;
        }
        this.watermarkShown = true;
        View view = this.watermarkPill;
        if (view != null) {
            // Posting to the pill view defers the task to a later main-thread turn.
            view.post(new ReviewRunnable(this, 3));
        }
    }

    public final void togglePlayPause() {
        PlayerHolder playerHolder = this.player;
        // The first tap builds the player and starts playback instead of toggling.
        if (playerHolder == null) {
            preparePreview();
            return;
        }
        // Flipping playWhenReady pauses or resumes without releasing the player or the loaded
        // media.
        playerHolder.setPlayWhenReady(!playerHolder.getPlayWhenReady());
        this.playButton.setAlpha(1.0f);
        this.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = this.arguments;
        if (args != null) {
            this.tempPath = args.getString("arg_temp_path");
            try {
                // A missing key yields the VIDEO default, so valueOf never gets null; an unknown
                // name throws IllegalArgumentException and falls back to VIDEO.
                this.statusType = StatusType.valueOf(this.arguments.getString("arg_status_type", StatusType.VIDEO.toString()));
            } catch (IllegalArgumentException unused) {
                this.statusType = StatusType.VIDEO;
            }
            this.showWatermark = this.arguments.getBoolean("arg_show_watermark_pill", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is not attached to the container here; the fragment machinery adds it.
        return layoutInflater.inflate(R.layout.fragment_review_hub, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        ArrayList entries = SheetRestorer.savedSheets;
        // Removes the entry keyed by this instance's identity hash, which pairs with saveSheet in
        // onResume.
        SheetRestorer.removeSavedSheet(System.identityHashCode(this));
        super.onDestroyView();
        ReviewRunnable task = this.hideChromeTask;
        Handler handler = this.handler;
        // All three pending tasks are removed so none of them runs against a destroyed view.
        handler.removeCallbacks(task);
        handler.removeCallbacks(this.hideControlsTask);
        handler.removeCallbacks(this.overlayTask);
        // Restores the system bars in case the view is destroyed while fullscreen.
        setSystemBarsVisible(false);
        ObjectAnimator objectAnimator = this.pillAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
            this.pillAnimator = null;
        }
        View view = this.watermarkPill;
        if (view != null) {
            // Resets the pill's scale in case its animation was stopped mid-way.
            view.setScaleX(1.0f);
            this.watermarkPill.setScaleY(1.0f);
        }
        PlayerHolder playerHolder = this.player;
        if (playerHolder != null) {
            // Releasing and clearing the player lets preparePreview build a fresh one for the next
            // view.
            playerHolder.release();
            this.player = null;
        }
    }

    /** A tap on an app of the share row, as the row's adapter reports it. */
    @Override
    public final void accept(int position) {
        onItemSelected(position);
    }

    @Override
    public final void onItemSelected(int position) {
        // With no listener set, the selection is dropped.
        ReviewHubListener hubListener = this.listener;
        if (hubListener != null) {
            hubListener.onItemSelected(position);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered here and removed in onDestroyView.
        SheetRestorer.saveSheet(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PlayerHolder playerHolder = this.player;
        if (playerHolder != null) {
            // Only pauses; the player keeps its media, and nothing shown here resumes playback on
            // return.
            playerHolder.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Insets are applied to the review content, and requestApplyInsets asks for a dispatch
        // right away so the first layout already gets them.
        InsetsListener insetsListener = new InsetsListener(view.findViewById(R.id.review_content), 2);
        WeakHashMap animatorMap = ViewHelpers.animatorMap;
        WindowInsetsHelper.setInsetsListener(view, insetsListener);
        androidx.core.view.ViewCompat.requestApplyInsets(view);
        this.titleText = (TextView) view.findViewById(R.id.review_title);
        this.subtitleText = (TextView) view.findViewById(R.id.review_subtitle);
        this.posterImage = (ImageView) view.findViewById(R.id.review_poster);
        this.previewPlayer = (PlayerView) view.findViewById(R.id.review_player);
        this.playButton = (ImageButton) view.findViewById(R.id.review_play);
        this.playerProgress = (ProgressBar) view.findViewById(R.id.review_player_loading);
        this.watermarkPill = (ImageView) view.findViewById(R.id.review_watermark_pill);
        this.makeAnotherText = (TextView) view.findViewById(R.id.review_make_another);
        this.primaryActions = view.findViewById(R.id.review_primary_actions);
        this.makeAnotherPrimary = view.findViewById(R.id.review_make_another_primary);
        this.shareToLabel = (TextView) view.findViewById(R.id.review_share_to_label);
        this.socialRow = (RecyclerView) view.findViewById(R.id.review_social_row);
        this.maximizeButton = (ImageButton) view.findViewById(R.id.review_maximize);
        this.fullscreenOverlay = view.findViewById(R.id.review_fullscreen_overlay);
        this.fullscreenChrome = view.findViewById(R.id.review_fullscreen_chrome);
        this.fullscreenPlayer = (PlayerView) view.findViewById(R.id.review_fullscreen_player);
        this.fullscreenPlayPause = (ImageButton) view.findViewById(R.id.review_fullscreen_playpause);
        this.fullscreenWatermark = (TextView) view.findViewById(R.id.review_fullscreen_watermark);
        this.fullscreenSeek = (SeekBar) view.findViewById(R.id.review_fullscreen_seek);
        this.fullscreenCurrent = (TextView) view.findViewById(R.id.review_fullscreen_current);
        this.fullscreenTotal = (TextView) view.findViewById(R.id.review_fullscreen_total);
        // A font that fails to load is ignored, and the time labels keep their default typeface.
        try {
            Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.plus_jakarta_sans_variable_weight);
            if (typeface != null) {
                this.fullscreenCurrent.setTypeface(typeface);
                this.fullscreenTotal.setTypeface(typeface);
            }
        } catch (Exception unused) {
        }
        this.saveButton = (MaterialButton) view.findViewById(R.id.review_save);
        Button button = (Button) view.findViewById(R.id.review_whatsapp);
        TextView textView = (TextView) view.findViewById(R.id.review_edit);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.review_fullscreen_close);
        TextView textView2 = (TextView) view.findViewById(R.id.review_fullscreen_share);
        StatusType type = this.statusType;
        // Only the VIDEO and IMAGE_VIDEO types get a play button and the preview player.
        boolean isVideo = type == StatusType.VIDEO || type == StatusType.IMAGE_VIDEO;
        if (this.tempPath != null) {
            com.bumptech.glide.Glide.with(this).load(new File(this.tempPath)).into(this.posterImage);
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.playButton.setVisibility(isVideo ? 0 : 8);
        this.playButton.setOnClickListener(new ReviewClickListener(this, 13));
        this.previewPlayer.setOnClickListener(new ReviewClickListener(this, 14));
        this.watermarkPill.setVisibility(this.showWatermark ? 0 : 8);
        this.watermarkPill.setOnClickListener(new ReviewClickListener(this, 15));
        // Stays hidden until preparePreview shows it with the player.
        this.maximizeButton.setVisibility(View.GONE);
        this.maximizeButton.setOnClickListener(new ReviewClickListener(this, 0));
        imageButton.setOnClickListener(new ReviewClickListener(this, 1));
        Drawable drawable = requireContext().getDrawable(R.drawable.tool_send_icon);
        if (drawable != null) {
            // 15 dp turned into pixels, for example 30 px at density 2.0; explicit bounds are
            // needed because setCompoundDrawablesRelative does not size the drawable itself.
            int size = Math.round(getResources().getDisplayMetrics().density * 15.0f);
            Drawable mutated = drawable.mutate();
            mutated.setBounds(0, 0, size, size);
            mutated.setTint(-1);
            textView2.setCompoundDrawablesRelative(mutated, null, null, null);
        }
        this.fullscreenWatermark.setOnClickListener(new ReviewClickListener(this, 2));
        textView2.setOnClickListener(new ReviewClickListener(this, 3));
        this.fullscreenPlayPause.setOnClickListener(new ReviewClickListener(this, 4));
        // Seek bar changes go to a listener built with code 1 that refers back to this fragment.
        this.fullscreenSeek.setOnSeekBarChangeListener(new SeekChangeListener(1, this));
        this.fullscreenPlayer.setOnClickListener(new ReviewClickListener(this, 5));
        this.fullscreenChrome.setOnClickListener(new ReviewClickListener(this, 6));
        // Code 8 is the first save action; showSavedState later swaps it for code 7.
        this.saveButton.setOnClickListener(new ReviewClickListener(this, 8));
        button.setOnClickListener(new ReviewClickListener(this, 9));
        textView.setOnClickListener(new ReviewClickListener(this, 10));
        this.makeAnotherText.setOnClickListener(new ReviewClickListener(this, 11));
        this.makeAnotherPrimary.setOnClickListener(new ReviewClickListener(this, 12));
        RecyclerView recyclerView = this.socialRow;
        requireContext();
        // Orientation 0 lays the share targets out in one horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        // The adapter gets this fragment as its IntListener, so taps on a share target come back
        // through accept.
        this.socialRow.setAdapter(new FontListAdapter(this, false));
    }
}
