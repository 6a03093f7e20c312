/*
 * Watches the search text and rebuilds the adapter's items list in place after every change; the
 * two other callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the category picker as the user types: the names that contain the typed text, ignoring
 * case, in the order of all names; empty text shows them all.
 */
public final class CategoryFilterWatcher implements TextWatcher {
    public final CategoryAdapter adapter;
    public final List<String> allNames;

    public CategoryFilterWatcher(CategoryAdapter adapter, List<String> allNames) {
        this.adapter = adapter;
        // Copied so the full set of names survives while adapter.items is cleared and refilled on
        // each keystroke.
        this.allNames = new ArrayList<>(allNames);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed and lower-cased with Locale.ROOT, so matching doesn't depend on the device
        // language. For example, " LO " becomes "lo" and matches both "Love" and "Hello".
        String typed = s.toString().trim().toLowerCase(Locale.ROOT);
        adapter.items.clear();
        for (String name : allNames) {
            if (typed.isEmpty() || name.toLowerCase(Locale.ROOT).contains(typed)) {
                adapter.items.add(name);
            }
        }
        // Needed because items was changed directly, not through the adapter's own add or clear
        // methods.
        adapter.notifyDataSetChanged();
    }
}
