/*
 * Shows export progress: a poster image, a ring drawn by ProgressBorderView, a percent label and
 * rotating subtitles, plus a cancel button that calls the export controller. Poster and progress
 * values may be stored in fields before the view exists; onViewCreated binds the views, then
 * applies pendingBitmap, the indeterminate flag and progressPercent. animateProgress tweens the
 * ring from currentProgress to a fraction between 0 and 1 and writes each step back into
 * currentProgress, so a new animation picks up where the last one stopped. onDestroyView cancels
 * the animator and the posted subtitle task, and recycles the poster bitmap it owns.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.view.ProgressBorderView;

public class ExportingFragment extends BaseFragment {

    public TextView percentText;
    public TextView subtitleText;
    public ImageView posterView;
    public ProgressBorderView borderView;
    public Bitmap posterBitmap;
    public ValueAnimator progressAnimator;
    /**
     * Posts on the main looper, so the subtitle task runs on the UI thread and can be removed by
     * onDestroyView.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int subtitleIndex = 0;
    public String[] subtitles;
    /**
     * Posted 3.5 seconds after the view is created, and kept so onDestroyView can remove it from
     * mainHandler.
     */
    public DispatchTask2 subtitleRunnable;

    public StatusExportController exportListener;
    /** Poster and progress state that may arrive before the view exists; applied in onViewCreated. */
    public Bitmap pendingBitmap;
    /**
     * A whole percent; onViewCreated divides it by 100, so 50 animates the ring to 0.5.
     */
    public int progressPercent = 0;
    /**
     * When true, the ring is set indeterminate, the percent label is hidden, and no progress
     * animation starts when the view is created.
     */
    public boolean indeterminate;
    public boolean viewCreated;
    /** What the progress ring is currently drawn at. Animations start FROM this value. */
    public float currentProgress = 0f;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_exporting, parent, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The insets listener is attached before requestApplyInsets, so the requested dispatch
        // reaches it.
        ViewCompatHelper.setOnApplyWindowInsetsListener(view, new InsetsListener(27));
        ViewHelper.requestApplyInsets(view);

        percentText = view.findViewById(R.id.exporting_percent);
        subtitleText = view.findViewById(R.id.exporting_subtitle);
        posterView = view.findViewById(R.id.exporting_poster);
        borderView = view.findViewById(R.id.exporting_border);

        // exportListener may still be null when the button is tapped; the tap then does nothing.
        view.findViewById(R.id.exporting_cancel).setOnClickListener(v -> {
            if (exportListener != null) exportListener.cancel();
        });

        try {
            Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "");
            percentText.setTypeface(typeface);
        } catch (Exception ignored) {}

        // Marks the views as bound, and is set before the pending poster and progress are applied.
        viewCreated = true;

        // Apply any poster / state that arrived before the view was created.
        if (pendingBitmap != null) setPoster(pendingBitmap);
        if (borderView != null) borderView.setIndeterminate(indeterminate);
        if (percentText != null) percentText.setVisibility(indeterminate ? View.GONE : View.VISIBLE);
        // The animation starts from currentProgress, so the ring grows from wherever it was drawn;
        // for example, 40 percent becomes a target of 0.4.
        if (!indeterminate) animateProgress(progressPercent / 100f);

        if (subtitleText != null) {
            try {
                subtitles = getResources().getStringArray(R.array.exporting_subtitles);
            } catch (Exception ignored) {
                subtitles = null;
            }
            // With zero or one subtitle there is nothing to rotate, so no task is posted.
            if (subtitles != null && subtitles.length > 1) {
                subtitleRunnable = new DispatchTask2(25, this);
                mainHandler.postDelayed(subtitleRunnable, 3500);
            }
        }
    }

    public final void animateProgress(float target) {
        // Shows the label even if onViewCreated hid it for indeterminate mode.
        if (percentText != null) percentText.setVisibility(View.VISIBLE);
        // Cancelling the running tween leaves its last written currentProgress as the new start
        // value, so the ring does not jump back.
        if (progressAnimator != null) progressAnimator.cancel();
        progressAnimator = ValueAnimator.ofFloat(currentProgress, target);
        progressAnimator.setDuration(240);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(anim -> {
            float v = (float) anim.getAnimatedValue();
            currentProgress = v;
            borderView.setProgress(v);
            if (percentText != null) {
                // Values at or above 0.999 show 100, so float rounding cannot leave the label at
                // 99%; any other value is truncated, so 0.4567 shows 45.
                int pct = v >= 0.999f ? 100 : (int) (v * 100);
                percentText.setText(pct + "%");
            }
        });
        progressAnimator.start();
    }

    /** Draws the poster and takes ownership of it, recycling the previously shown bitmap. */
    public final void setPoster(Bitmap bitmap) {
        // Calls made before posterView is bound, or made with a null or recycled bitmap, are
        // dropped.
        if (posterView != null && bitmap != null && !bitmap.isRecycled()) {
            // Passing the same bitmap again does not recycle it, because it is still the one being
            // shown.
            if (posterBitmap != null && posterBitmap != bitmap && !posterBitmap.isRecycled()) {
                posterBitmap.recycle();
            }
            posterBitmap = bitmap;
            posterView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onDestroyView() {
        if (progressAnimator != null) { progressAnimator.cancel(); progressAnimator = null; }
        if (subtitleRunnable != null) { mainHandler.removeCallbacks(subtitleRunnable); subtitleRunnable = null; }
        if (subtitleText != null) subtitleText.animate().cancel();
        // The drawable is detached before the recycle, so the ImageView no longer draws the bitmap
        // that is about to be recycled.
        if (posterView != null) posterView.setImageDrawable(null);
        if (posterBitmap != null && !posterBitmap.isRecycled()) posterBitmap.recycle();
        posterBitmap = null;
        pendingBitmap = null;
        super.onDestroyView();
    }
}
