/*
 * Holds one target and two open slots. onCategoriesLoaded treats the target as the categories
 * screen, appends the delivered categories to its adapter, then switches between the list and a
 * message depending on whether the adapter holds anything.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoriesActivity;

import java.util.List;

/**
 * Wraps the object it serves and adapts it to the callbacks of one job: the category list of the
 * background browser (target is the BackgroundCategoriesActivity), the animated image factory,
 * the metadata loader (config) or the frames handed on to delegate.
 */
public class WrapperAdapter {
    public final Object target;
    public Object config;
    public Object delegate;

    public WrapperAdapter(Object target) {
        this.target = target;
    }

    /**
     * Shows the loaded background categories. With none to show, the screen says that loading
     * failed (failed) or that there are no backgrounds.
     */
    public void onCategoriesLoaded(List categories, boolean failed) {
        BackgroundCategoriesActivity activity = (BackgroundCategoriesActivity) target;
        // A load can finish after the screen closes; returning here keeps the callback from
        // touching the views of a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        BackgroundAdapter adapter = activity.adapter;
        if (categories != null && !categories.isEmpty()) {
            // Appends rather than replaces: with 5 items held and 3 arriving, start is 5 and rows
            // 5 to 7 are announced.
            int start = adapter.items.size();
            adapter.items.addAll(categories);
            adapter.notifyItemsInserted(start, categories.size());
        }
        // The check is on the adapter's total, so a failed later load still shows earlier items;
        // failed picks the message only when nothing at all is held.
        if (adapter.items.isEmpty()) {
            activity.stateMessageView.setText(failed ? R.string.background_load_failed : R.string.background_empty);
            activity.stateMessageView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.stateMessageView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
