// Stand-in for Compose material's Scaffold and top app bar, which are not on the class path.
package app.core;

import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.compose.foundation.layout.PaddingValues;

/**
 * A screen: a column on the container colour, kept clear of the system bars, with the top bar
 * above the content; the content is called with its inner padding, the composer and flags.
 */
public final class Scaffolds {
    private Scaffolds() {
    }

    public static void scaffold(Modifier modifier, ComposableLambda topBar, long containerColor, long contentColor,
            kotlin.jvm.functions.Function3 content, Composer composer) {
        Modifier screen = modifier.then(androidx.compose.foundation.layout.c.c)
                .then(new Modifier.Background(new long[]{containerColor}, null));
        UiNode node = ComposeNodes.layout(composer, new ColumnMeasurePolicy(Arrangements.TOP, Alignments.FACTOR_MIN), screen,
                () -> {
                    Object outer = composer.provided.put(CompositionLocals.CONTENT_COLOR, contentColor);
                    topBar.invoke(composer, 0);
                    // The content gets a new PaddingValues rather than the top bar's height, which
                    // Material's Scaffold gives it; here the column already places the content
                    // below the bar.
                    content.invoke(new PaddingValues(), composer, 0);
                    composer.provided.put(CompositionLocals.CONTENT_COLOR, outer == null ? TintColors.DEFAULT : outer);
                });
        node.view.setOnApplyWindowInsetsListener((view, insets) -> {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
    }

    /** A top app bar: the title, then the actions at the end of the row. */
    public static void topAppBar(ComposableLambda title, ComposableLambda actions, Composer composer) {
        Modifier bar = androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F)
                .then(new Modifier.Size(Float.NaN, 56)).then(new Modifier.Padding(16, 0, 4, 0));
        ComposeNodes.layout(composer, new RowMeasurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY), bar, () -> {
            ComposeNodes.layout(composer, new BoxMeasurePolicy(Alignments.TOP_START), RowWeights.weightOne(),
                    () -> title.invoke(composer, 0));
            actions.invoke(composer, 0);
        });
    }
}
