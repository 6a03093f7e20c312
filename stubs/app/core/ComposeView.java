// Stand-in for Compose UI's ComposeView, which is not on the class path: it hosts the plain
// composition of this build.
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * The view that hosts a composition. Its content is composed, with a {@link UiComposer} whose root
 * node is this view, once the view is attached to a window (at once if it already is), and the
 * composition is disposed when the view leaves the window.
 */
public class ComposeView extends FrameLayout {
    public Object parentContext;
    public ComposableLambda content;
    private UiComposer composer;

    public ComposeView(Context context) {
        super(context);
    }

    /** The composition this one is a child of; null for a root composition. */
    public void setParentCompositionContext(Object parent) {
        this.parentContext = parent;
    }

    public void setContent(ComposableLambda content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    /** Takes all the room it may have, which a composition's fill modifiers ask for. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An at-most limit becomes an exact one (at most 800 px gives exactly 800), so the view
        // fills its room, where Compose's ComposeView sizes itself to its content.
        super.onMeasure(fill(widthMeasureSpec), fill(heightMeasureSpec));
    }

    private static int fill(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.EXACTLY) : measureSpec;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        compose();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composer != null) {
            composer.dispose();
            composer = null;
        }
    }

    private void compose() {
        if (content == null) {
            return;
        }
        if (composer != null) {
            composer.dispose();
        }
        composer = new UiComposer();
        // The Android locals the composables read: configuration, context and view.
        composer.provided.put(AndroidCompositionLocals_androidKt.a, getResources().getConfiguration());
        composer.provided.put(AndroidCompositionLocals_androidKt.b, getContext());
        composer.provided.put(AndroidCompositionLocals_androidKt.f, this);
        composer.setContent(new UiNode(this, this), content);
    }
}
