/*
 * Listens for a view being attached, then runs the rebind task of the binding stored in the view's
 * data-binding tag.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.R;

/**
 * Re-runs pending view bindings once their root view is attached to a window again.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        // The listener removes itself first, so one registration triggers at most one rebind; a
        // view without a binding tag is left alone.
        view.removeOnAttachStateChangeListener(this);
        Object tag = view.getTag(R.id.dataBinding);
        if (tag instanceof BindingMapper) {
            ((BindingMapper) tag).rebindTask.run();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
