/*
 * Forwards a grid tap to the activity as a "grid" template click, filling in the category when the
 * template has none.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * A tap on a template of the grid: it opens the template in the category it belongs to, or in the
 * category last shown when it has none.
 */
public final class TemplateClickCallback {
    public final int kind;
    public final TemplateActivity activity;

    public TemplateClickCallback(int kind, TemplateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onTemplateClick(TemplateEntry entry) {
        // Falls back to activity.lastCategoryId only when the entry's category is null; an empty
        // string is kept as it is.
        String categoryId = entry.getCategoryId() != null ? entry.getCategoryId() : activity.lastCategoryId;
        activity.onTemplateClicked(entry, categoryId, "grid");
    }
}
