/*
 * Plays canvas-item animations on views using one ValueAnimator per item id, started after a delay
 * posted on a main-looper Handler. play captures each view's pose as a rest transform, resets the
 * view to it on every frame and then offsets one property by the current phase, so only the
 * preset's property moves. The activeHolders map is the shared state: play adds an entry, and a
 * natural end or stop removes it and applies the rest pose again. stop also removes the pending
 * start callback and detaches the listeners before cancelling.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Plays the entrance and exit animations of canvas items on their views, one holder per item id.
 * An item's resting pose is saved before it plays and put back when it stops, so a stopped,
 * settled or cancelled item always rests where the user placed it.
 */
public final class AnimationManager {
    public final View editorView;
    /** The highlighted item ids, shared with the editor. */
    public final ArrayList<UUID> highlightedIds;
    /**
     * One entry per item that is playing or waiting for its delayed start.
     */
    public final Map<UUID, ViewAnimationHolder> activeHolders = new HashMap<>();
    /**
     * A main-looper handler, so delayed starts and view changes run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AnimationManager(View editorView, ArrayList<UUID> highlightedIds) {
        this.editorView = editorView;
        this.highlightedIds = highlightedIds;
    }

    /**
     * Plays each target's animation after {@code delayMs}: the entrance phase, then the exit
     * phase. A target already playing starts again; one without phases is skipped.
     */
    public void play(List<AnimationTarget> targets, long delayMs) {
        for (AnimationTarget target : targets) {
            AnimationDTO animation = target.item.getAnimation();
            UUID id = target.item.getViewId();
            if (animation == null || id == null || (animation.getIn() == null && animation.getOut() == null)) {
                continue;
            }
            // Stopping first puts a playing view back at rest before its pose is read, so a
            // restart does not save a mid-animation pose as rest.
            stop(id);
            View view = target.view;
            ViewTransform rest = new ViewTransform(view.getAlpha(), view.getTranslationX(), view.getTranslationY(),
                    view.getScaleX(), view.getScaleY(), null);
            AnimationDTO.Phase in = animation.getIn();
            AnimationDTO.Phase out = animation.getOut();
            // Durations are at least 1 ms, so the fraction divisions below never divide by zero.
            long inMs = in != null ? Math.max(1L, in.getDurationMs()) : 0L;
            long outMs = out != null ? Math.max(1L, out.getDurationMs()) : 0L;
            // The exit starts when the entrance ends or at its own start, whichever is later.
            // Example: an entrance at 0 lasting 500 and an exit at 300 lasting 400 give an exit
            // from 500 to 900, so the total is 900.
            long outStart = in != null ? in.getStartMs() + inMs : 0L;
            if (out != null) {
                outStart = Math.max(outStart, out.getStartMs());
            }
            // When there is no exit, the check above guarantees an entrance, so in is not null
            // here.
            long total = Math.max(1L, out != null ? outStart + outMs : (in.getStartMs() + inMs));
            long inStart = in != null ? in.getStartMs() : 0L;
            final long inEnd = inStart + inMs;
            final long outBegin = outStart;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(total);
            animator.addUpdateListener(a -> {
                long t = a.getCurrentPlayTime();
                // Restoring rest on every frame undoes the previous frame's offset, so a view
                // between phases sits at rest.
                rest.applyTo(view);
                if (in != null && t <= inEnd) {
                    // Before the entrance start, f is 0 and the view holds the preset's start
                    // pose. t is at most inEnd here, so f never goes above 1.
                    float f = t <= inStart ? 0f : (float) (t - inStart) / inMs;
                    applyPhase(view, rest, in, f, true);
                } else if (out != null && t >= outBegin) {
                    applyPhase(view, rest, out, Math.min(1f, (float) (t - outBegin) / outMs), false);
                }
            });
            // stop puts the view back through holder.listener, which holds this rest pose.
            ViewAnimationHolder holder = new ViewAnimationHolder(view, animator, rest, null);
            // The delayed start is kept as endAction so stop can take it off the handler before it
            // runs.
            holder.endAction = () -> {
                holder.running = true;
                holder.startTime = System.currentTimeMillis();
                animator.start();
            };
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator a) {
                    holder.running = false;
                    rest.applyTo(view);
                    activeHolders.remove(id);
                }
            });
            activeHolders.put(id, holder);
            // A negative delay is treated as zero.
            handler.postDelayed(holder.endAction, Math.max(0L, delayMs));
        }
    }

    /**
     * Poses the view at fraction {@code f} (0..1) of a phase: an entrance moves from the preset's
     * start pose to rest, an exit from rest to the preset's end pose.
     */
    public static void applyPhase(View view, ViewTransform rest, AnimationDTO.Phase phase, float f, boolean entrance) {
        // k runs from 1 to 0 over an entrance and from 0 to 1 over an exit. Example: f = 0.25
        // gives k = 0.75 for an entrance and 0.25 for an exit.
        float k = entrance ? 1f - f : f;
        // An intensity of zero or less counts as 1.
        float intensity = phase.getIntensity() > 0f ? phase.getIntensity() : 1f;
        String preset = phase.getPreset() != null ? phase.getPreset() : "";
        // When the parent is not a View, as when the view is detached, the view's own size is used
        // for the slide distance.
        View parent = view.getParent() instanceof View ? (View) view.getParent() : view;
        switch (preset) {
            case "slide_in_right":
                // Example: a 1000 px parent, intensity 1 and k 0.5 put the view 500 px right of
                // rest. As an exit phase, the same preset slides away instead.
                view.setTranslationX(rest.translationX + k * parent.getWidth() * intensity);
                break;
            case "slide_in_left":
                view.setTranslationX(rest.translationX - k * parent.getWidth() * intensity);
                break;
            case "slide_in_bottom":
                view.setTranslationY(rest.translationY + k * parent.getHeight() * intensity);
                break;
            case "slide_in_top":
                view.setTranslationY(rest.translationY - k * parent.getHeight() * intensity);
                break;
            case "pop_in":
            case "ken_burns_in": {
                // pop_in scales from 0 up to rest. ken_burns_in starts at 1 + 0.2 x intensity, for
                // example 1.2, and settles to rest. Intensity does not change pop_in.
                float scale = preset.equals("pop_in") ? 1f - k : 1f + 0.2f * intensity * k;
                view.setScaleX(rest.scaleX * scale);
                view.setScaleY(rest.scaleY * scale);
                break;
            }
            default:
                // fade_in, fade_out, typewriter_in and unknown presets fade.
                view.setAlpha(rest.alpha * (1f - k));
                break;
        }
    }

    /** Stops the item's animation and puts its view back at rest. */
    public void stop(UUID id) {
        // Removing the entry first means a second stop for the same id does nothing.
        ViewAnimationHolder holder = activeHolders.remove(id);
        if (holder == null) {
            return;
        }
        if (holder.endAction != null) {
            handler.removeCallbacks(holder.endAction);
        }
        if (holder.animator != null) {
            // Listeners are removed before cancel, because cancel ends the animator and would
            // otherwise run the end listener.
            holder.animator.removeAllListeners();
            holder.animator.cancel();
        }
        holder.running = false;
        holder.listener.applyTo(holder.view);
    }

    /** Stops every animation and rests every view, for example before a capture. */
    public void settleAll() {
        // Keys are copied because stop removes entries from the map while this loops.
        for (UUID id : new ArrayList<>(activeHolders.keySet())) {
            stop(id);
        }
    }

    /** Stops every animation, for example when the canvas is cleared. */
    public void cancelAll() {
        settleAll();
        // Clears every callback and message posted on this handler, not only the animation starts.
        handler.removeCallbacksAndMessages(null);
    }
}
