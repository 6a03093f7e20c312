/*
 * An ArrayAdapter over a copy of the names. It keeps that copy in items, so a filter edits the
 * very list that the adapter displays.
 */
package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of category names in the category picker; items holds the names shown, which the
 * filter replaces in place.
 */
public final class CategoryAdapter extends ArrayAdapter<String> {
    public final ArrayList<String> items;

    public CategoryAdapter(Context context, List<String> names) {
        // Copies the names first, so later changes to the caller's list don't reach the adapter;
        // the private constructor then uses that one copy both as backing data and as items.
        this(context, new ArrayList<>(names));
    }

    private CategoryAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }
}
