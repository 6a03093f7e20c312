/*
 * Turns each query set on selectedCategory into a fresh results stream: switchMap drops the
 * previous query's LiveData and observes the one that DelegatingFunction kind 12 returns for the
 * new query.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * The search results of the templates screen: the query typed (selectedCategory, set by
 * TaskRunnable2 kind 5) and what its paged search gives (templates): its load states and its
 * pages of templates, following each new query.
 */
public final class TemplateViewModel extends TemplateSearchViewModel {
    public final ReadableValue<String> selectedCategory = new ReadableValue<>();
    /**
     * The cast expects kind 12 to return a LiveData.
     */
    public final LiveData<Object> templates = Transformations.switchMap(selectedCategory,
            query -> (LiveData<Object>) new DelegatingFunction(this, 12, null).apply(query));
}
