/*
 * Fields are set directly, then build turns them into an EditorTooltip builder chain, with the
 * arrow always on and the offset taken from tooltipPoint. Without content, no duration or close
 * policy is set, so the EditorTooltip defaults stay. show on the result records the tooltip in
 * TooltipUtils before showing it, so TooltipUtils.prepare can dismiss it later.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import o.EditorTooltip;
import o.TooltipClosePolicy;

/**
 * Sets up a text editor tooltip field by field and builds it over EditorTooltip: the anchor and
 * the offset point, the text, the fade-in style, the position (0 above the anchor, else below) and
 * the content's duration and close flags.
 */
public final class TooltipBuilder {
    public final Context context;
    public View anchor;
    public Point tooltipPoint = new Point(0, 0);
    public String text = "";
    public EditorTooltip.Animation tooltipStyle = EditorTooltip.Animation.DEFAULT;
    public int tooltipPosition;
    public TextEditTooltipContent content;

    public TooltipBuilder(Context context) {
        this.context = context;
    }

    public Tooltip build() {
        EditorTooltip.Builder builder = new EditorTooltip.Builder(context)
                .anchor(anchor, tooltipPoint.x, tooltipPoint.y, false)
                .text(text)
                .arrow(true)
                .animation(tooltipStyle.create());
        if (content != null) {
            // Seconds become milliseconds, so 3 becomes 3000. closeFlags bit 1 sets the inside
            // policy and bit 2 the outside policy, so a value of 3 sets both.
            builder.showDuration(content.seconds * 1000L)
                    .closePolicy(new TooltipClosePolicy.Builder().insidePolicy((content.closeFlags & 1) != 0)
                            .outsidePolicy((content.closeFlags & 2) != 0).build());
        }
        // Any position other than 0, such as 1 or -1, puts the tooltip below the anchor.
        return new Tooltip(builder.create(), tooltipPosition == 0 ? EditorTooltip.Gravity.TOP : EditorTooltip.Gravity.BOTTOM);
    }

    /** A built tooltip, shown on its side of a view. */
    public static final class Tooltip {
        public final EditorTooltip tooltip;
        public final EditorTooltip.Gravity gravity;

        public Tooltip(EditorTooltip tooltip, EditorTooltip.Gravity gravity) {
            this.tooltip = tooltip;
            this.gravity = gravity;
        }

        public void show(View view) {
            TooltipUtils.shown = tooltip;
            tooltip.show(view, gravity, false);
        }
    }
}
