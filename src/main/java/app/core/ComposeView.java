package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * The view that hosts a composition. Its content is composed, with a new {@link Composer}, when it
 * is set while the view is attached, or else once it is attached to a window.
 */
public class ComposeView extends FrameLayout {
    public Object parentContext;
    public ComposableLambda content;
    private boolean composed;

    public ComposeView(Context context) {
        super(context);
    }

    /** The composition this one is a child of; null for a root composition. */
    public void setParentCompositionContext(Object parent) {
        this.parentContext = parent;
    }

    public void setContent(ComposableLambda content) {
        this.content = content;
        this.composed = false;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        compose();
    }

    private void compose() {
        if (content != null && !composed) {
            composed = true;
            Composer composer = new Composer();
            // The Android locals the composables read: configuration, context and view.
            composer.provided.put(AndroidCompositionLocals_androidKt.a, getResources().getConfiguration());
            composer.provided.put(AndroidCompositionLocals_androidKt.b, getContext());
            composer.provided.put(AndroidCompositionLocals_androidKt.f, this);
            content.invoke(composer, 0);
        }
    }
}
