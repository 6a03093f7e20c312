// Stand-in for Compose UI's host view, which is not on the class path.
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's host view (Compose is not on the class path): a plain FrameLayout that
 * keeps its composition strategy and composable content, and calls the content once it is set.
 */
public class ComposeHostView extends FrameLayout {
    private Object compositionStrategy;
    private Function2 content;

    public ComposeHostView(Context context) {
        super(context);
    }

    public void setViewCompositionStrategy(Object strategy) {
        this.compositionStrategy = strategy;
    }

    /** Keeps the content and composes it with no composer and no change flags. */
    public void setContent(Function2 content) {
        this.content = content;
        // Runs content at once with a null composer, where Compose waits for the view to be
        // attached.
        content.invoke(null, 0);
    }
}
