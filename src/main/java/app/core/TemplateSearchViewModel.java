package app.core;

import androidx.lifecycle.ViewModel;

/**
 * The template search of the templates screen: each query makes a new paged stream of results,
 * shared in this view model's scope (through {@link DelegatingFunction} kind 12). The screen's
 * {@link TemplateViewModel} is this search.
 */
public class TemplateSearchViewModel extends ViewModel {
}
