// Stand-in for Compose foundation's lazy vertical grid, which is not on the class path.
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;

/**
 * A grid of two columns in a ScrollView (a GridLayout), with every item composed at once: no item
 * is left out while out of sight.
 */
public final class Grids {
    private static final int COLUMNS = 2;

    private Grids() {
    }

    /**
     * Only modifier, spacing and content are used here; state, contentPadding,
     * horizontalArrangement, flingBehavior, reverseLayout and overscroll are ignored, unlike
     * Compose's lazy grid, which applies them.
     */
    public static void lazyGrid(Modifier modifier, GridState state, Object contentPadding, SpacedArrangement spacing,
            Object horizontalArrangement, Object flingBehavior, boolean reverseLayout, Object overscroll,
            Function1 content, Composer composer, int changed) {
        LazyGridScope scope = new LazyGridScope();
        content.invoke(scope);
        ComposeNodes.layout(composer, new GridPolicy(spacing == null ? 0 : spacing.space), modifier, () -> {
            for (int run = 0; run < scope.counts.size(); run++) {
                for (int index = 0; index < scope.counts.get(run); index++) {
                    // Each item keeps its remembered values under its key.
                    composer.startGroup(scope.keys.get(run).invoke(index).hashCode());
                    scope.contents.get(run).invoke(scope, index, composer, 0);
                    composer.end(false);
                }
            }
        });
    }

    /** A ScrollView holding a GridLayout of two columns. */
    private static final class GridPolicy extends LayoutNodePolicy {
        GridPolicy(float spacing) {
            super(0, 0, spacing);
        }

        @Override
        public void makeView(UiNode node, Context context) {
            if (!(node.view instanceof ScrollView)) {
                ScrollView scroll = new ScrollView(context);
                GridLayout grid = new GridLayout(context);
                grid.setColumnCount(COLUMNS);
                scroll.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                node.setView(scroll, grid);
            }
            node.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
        }
    }
}
