/*
 * Resolves a category id to its display name through the activity's parallel lists of ids and
 * names.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * The names of the template categories, as the templates screen loaded them: a category id gives
 * its name, or the id itself while the categories are not loaded.
 */
public final class CategorySource {
    public final TemplateActivity activity;
    public final int kind;
    public final CategoryViewModel viewModel;

    public CategorySource(TemplateActivity activity, int kind, CategoryViewModel viewModel) {
        this.activity = activity;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public String labelOf(String categoryId) {
        if (categoryId == null) {
            return "";
        }
        int index = activity.categoryIds.indexOf(categoryId);
        // The lists run in parallel: the id at index i has the name at index i. The bound check
        // covers names that lag behind ids. For example, ids [a, b] with names [A] give A for a
        // and give b itself for b.
        return index >= 0 && index < activity.categoryNames.size() ? activity.categoryNames.get(index) : categoryId;
    }
}
