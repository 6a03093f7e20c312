/*
 * A ViewModel that holds a loader object and a category id, both fixed at construction.
 */
package app.core;

import androidx.lifecycle.ViewModel;

/**
 * The view model of one category: the category's id and the manager that loads its items. The
 * templates screen holds one without a category.
 */
public final class CategoryViewModel extends ViewModel {
    public final Object manager;
    public final String categoryId;

    public CategoryViewModel() {
        // This no-argument form, which a default ViewModel factory can call, leaves both fields
        // null.
        this(null, null);
    }

    public CategoryViewModel(Object manager, String categoryId) {
        this.manager = manager;
        this.categoryId = categoryId;
    }
}
