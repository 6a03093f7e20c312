/*
 * An item click handler that maps the picked name back to its page index and moves the pager to
 * that page.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * A category picked in the category picker: the templates screen turns to its tab and the picker
 * closes.
 */
public final class CategoryClickListener implements AdapterView.OnItemClickListener {
    public final TemplateActivity activity;
    public final CategoryAdapter adapter;
    public final Dialog dialog;

    public CategoryClickListener(TemplateActivity activity, CategoryAdapter adapter, Dialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts within the filtered list, so the name is read from the adapter, not
        // from the full list.
        String name = adapter.getItem(position);
        // An index in the full name list equals a pager page. For example, picking the second
        // filtered entry "Love", which sits at index 4 of all names, opens page 4.
        int index = activity.categoryNames.indexOf(name);
        if (index >= 0) {
            // false jumps without a smooth scroll. A name that isn't found leaves the page as it
            // is, and the dialog still closes.
            activity.binding.categoryPager.setCurrentItem(index, false);
        }
        dialog.dismiss();
    }
}
