/*
 * Shows a short text bubble in a PopupWindow next to an anchor view. The Builder gathers text,
 * arrow, fade, duration and close policy, and create hands the whole builder to the tooltip, which
 * reads it only when show runs. Each show builds a fresh TextView and popup and replaces the
 * stored popup, so dismiss and the timed close act on the latest one. A tap runs the onClick
 * action when one is set, otherwise closes the bubble if the policy allows it.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short hint shown in a bubble next to a view, closed by a touch or after its duration.
 */
public class EditorTooltip {

    /** Which side of the anchor the tooltip shows on. */
    public enum Gravity {
        TOP,
        BOTTOM
    }

    /** How the tooltip fades in. */
    public static final class Animation {
        /**
         * The default fade-in lasts 300 ms.
         */
        public static final Animation DEFAULT = new Animation(300L);

        private final long durationMs;

        private Animation(long durationMs) {
            this.durationMs = durationMs;
        }

        /**
         * Each call builds a new AlphaAnimation, so one Animation value can serve many tooltips.
         */
        public android.view.animation.Animation create() {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(durationMs);
            return fade;
        }
    }

    /** Builds a tooltip. */
    public static class Builder {
        private final Context context;
        private String text = "";
        private boolean arrow;
        private android.view.animation.Animation animation;
        private long showDuration;
        /**
         * Defaults to whatever an empty policy builder gives; show reads its outside and inside
         * flags.
         */
        private TooltipClosePolicy closePolicy = new TooltipClosePolicy.Builder().build();

        public Builder(Context context) {
            this.context = context;
        }

        /** The anchor is given again to {@link EditorTooltip#show}; the offsets here are not used. */
        public Builder anchor(View view, int x, int y, boolean follow) {
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder arrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder animation(android.view.animation.Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder showDuration(long durationMs) {
            this.showDuration = durationMs;
            return this;
        }

        public Builder closePolicy(TooltipClosePolicy policy) {
            this.closePolicy = policy;
            return this;
        }

        public EditorTooltip create() {
            return new EditorTooltip(this);
        }
    }

    private final Builder builder;
    private PopupWindow popup;
    private Runnable clickAction;

    EditorTooltip(Builder builder) {
        this.builder = builder;
    }

    /** Shows the tooltip above or below the anchor. */
    public void show(View anchor, Gravity gravity, boolean immediate) {
        TextView bubble = new TextView(builder.context);
        // With an arrow, the arrow character sits on the side facing the anchor: under the text
        // for TOP, above it for BOTTOM.
        bubble.setText(builder.arrow ? (gravity == Gravity.TOP ? builder.text + "\n\u25BC" : "\u25B2\n" + builder.text)
                : builder.text);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(0xE6212121);
        // 8 dp turned into pixels, e.g. density 2.0 gives 16 px on every side.
        int pad = (int) (8 * builder.context.getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setGravity(android.view.Gravity.CENTER);
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.closePolicy.outside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The onClick action takes precedence; without one, a tap closes the bubble only when the
        // policy allows inside touches.
        bubble.setOnClickListener(v -> {
            if (clickAction != null) {
                clickAction.run();
            } else if (builder.closePolicy.inside) {
                dismiss();
            }
        });
        // An anchor without a window can't host a popup, so nothing is shown; the popup is built
        // but never showing, and dismiss then does nothing.
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        // Measured with unspecified specs so its natural height is known before it is placed.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup below the anchor; for TOP it is lifted by the anchor's
        // height plus its own, e.g. anchor 100 px and bubble 60 px give -160, just above the
        // anchor.
        int yOffset = gravity == Gravity.TOP ? -(anchor.getHeight() + bubble.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, 0, yOffset);
        // immediate skips the fade-in even when an animation was set.
        if (builder.animation != null && !immediate) {
            bubble.startAnimation(builder.animation);
        }
        if (builder.showDuration > 0) {
            // The timed close is posted on the anchor; dismiss does nothing if the popup was
            // already closed.
            anchor.postDelayed(this::dismiss, builder.showDuration);
        }
    }

    /** Runs the action when the tooltip is tapped, instead of the close policy. */
    public void onClick(Runnable action) {
        // Replaces any earlier action; passing null gives taps back to the close policy.
        this.clickAction = action;
    }

    public void dismiss() {
        // The check makes a call before show, or a second call, do nothing.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
