/*
 * Binds the Tenor screen. The constructor keeps the root and looks up the toolbar, its container,
 * the search bar, its input and the featured-tags list by id once, into final fields.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

/**
 * The views of layout activity_tenor: the toolbar with its container, the search bar with its
 * input, and the list of featured tags.
 */
public final class ActivityTenorBinding {
    public final View root;
    public final Toolbar toolbar;
    public final View toolbarContainer;
    public final View searchBar;
    public final EditText searchInput;
    public final RecyclerView recyclerView;

    public ActivityTenorBinding(View root) {
        this.root = root;
        // Each lookup returns null when the id is missing from the layout.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarContainer = root.findViewById(R.id.toolbarContainer);
        this.searchBar = root.findViewById(R.id.searchBar);
        // The editable field, separate from searchBar, which only surrounds it.
        this.searchInput = root.findViewById(R.id.searchInput);
        // The list of featured tags.
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }
}
