/*
 * Forwards a tap made during search to the activity as a "search" template click, passing the
 * entry's own category even when it is null, with no fallback as in the grid callback.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * A tap on a template while the search bar is open: it opens the template as a search result.
 */
public final class TemplateSelectionListener {
    public final int kind;
    public final TemplateActivity activity;

    public TemplateSelectionListener(int kind, TemplateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onTemplateSelected(TemplateEntry entry) {
        activity.onTemplateClicked(entry, entry.getCategoryId(), "search");
    }
}
