package app.core;

import androidx.lifecycle.Observer;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.util.List;

/**
 * Shows the templates list of the templates screen in its grid, and records whether it is empty
 * for the search event.
 */
public final class TemplatesObserver implements Observer<List<TemplateEntry>> {
    public final int kind;
    public final TemplateActivity activity;

    public TemplatesObserver(int kind, TemplateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(List<TemplateEntry> templates) {
        activity.hasZeroResults = templates == null || templates.isEmpty();
        activity.adapter.submitList(templates);
    }
}
