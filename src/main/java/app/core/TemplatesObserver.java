/*
 * Observes the search results LiveData: values that are not pages go straight to the load-state
 * handler. A page is submitted to the activity's adapter, and its load state is sent only after
 * the list has taken it in.
 */
package app.core;

import androidx.lifecycle.Observer;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.util.List;

/**
 * Shows the template search of the templates screen: each page of results goes into the list, and
 * each load state, a page's once the list holds it, goes to {@link DelegatingFunction} kind 11.
 */
public final class TemplatesObserver implements Observer<Object> {
    public final int kind;
    public final TemplateActivity activity;
    public final DelegatingFunction loadStates;

    public TemplatesObserver(int kind, TemplateActivity activity) {
        this.kind = kind;
        this.activity = activity;
        this.loadStates = new DelegatingFunction(activity, 11, null);
    }

    @Override
    public void onChanged(Object result) {
        if (!(result instanceof LoadPage)) {
            loadStates.apply(result);
            return;
        }
        List<TemplateEntry> templates = (List) ((LoadPage) result).getData();
        // A null next key marks the last page; for example, a final page of 12 reports ended, with
        // 12 passed as both counts.
        boolean ended = ((LoadPage) result).getNextKey() == null;
        // The state is built in the commit callback, so it describes a list the adapter already
        // holds.
        activity.adapter.submitList(templates, () -> loadStates.apply(
                new LoadStates(new IdleMarker(ended), ended, false, true, templates.size(), templates.size())));
    }
}
