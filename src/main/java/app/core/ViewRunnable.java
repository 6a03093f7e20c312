/*
 * Builds a bouncing equalizer inside a laid-out LinearLayout when the job runs. run adds five thin
 * accent bars and starts one animation chain per bar. bounce then drives each chain through the
 * animators' end actions.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.brarolor.audiostatusmaker.R;

/**
 * A job posted to a view. Kind 0 fills the about sheet's equalizer with bars that bounce: each bar
 * grows and shrinks on its own beat, five times.
 */
public final class ViewRunnable implements Runnable {
    private static final int BAR_COUNT = 5;
    private static final int BOUNCES = 5;

    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        LinearLayout equalizer = (LinearLayout) view;
        float density = equalizer.getResources().getDisplayMetrics().density;
        // The height is read when the job runs, so every bar matches the height the equalizer has
        // at that moment.
        int height = equalizer.getHeight();
        for (int i = 0; i < BAR_COUNT; i++) {
            View bar = new View(equalizer.getContext());
            bar.setBackgroundColor(ContextCompat.getColor(equalizer.getContext(), R.color.colorAccent));
            // Bars are 4 dp wide with a 3 dp end margin; at density 2.0 that is 8 px and 6 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (4 * density), height);
            params.setMarginEnd((int) (3 * density));
            equalizer.addView(bar, params);
            // Putting the pivot at the bottom edge makes scaling pull the bar down toward its
            // base, not toward its middle.
            bar.setPivotY(height);
            // The half-period grows by 60 ms per bar (180, 240, 300, 360, 420 ms), so the bars
            // drift out of step.
            bounce(bar, 180L + 60L * i, BOUNCES);
        }
    }

    /** Shrinks the bar and grows it back over durationMs, then again until no bounces are left. */
    private static void bounce(View bar, long durationMs, int left) {
        // Each step passes left - 1, so BOUNCES of 5 gives five shrink-and-grow cycles before this
        // return ends the chain.
        if (left == 0) {
            return;
        }
        // The next step starts only from the grow's end action, so a bar's animations never
        // overlap; one cycle lasts 2 × durationMs.
        bar.animate().scaleY(0.3f).setDuration(durationMs).withEndAction(() ->
                bar.animate().scaleY(1.0f).setDuration(durationMs).withEndAction(() -> bounce(bar, durationMs, left - 1)).start()).start();
    }
}
