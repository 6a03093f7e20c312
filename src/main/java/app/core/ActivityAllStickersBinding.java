/*
 * Binds the all-stickers screen. The constructor passes the root to BindingMapper, then looks up
 * each view once by id and keeps it in a final field for the screen to use.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of layout activity_all_stickers: the toolbar with its container, the search bar with
 * its input, the offline notice and the list of sticker categories.
 */
public final class ActivityAllStickersBinding extends BindingMapper {
    public final MaterialToolbar toolbar;
    public final View toolbarContainer;
    public final View searchBar;
    public final EditText searchInput;
    public final View offlineNotice;
    public final RecyclerView recyclerView;

    public ActivityAllStickersBinding(View root) {
        // The base class gets the root before any lookup runs.
        super(root);
        // findViewById returns null when the layout has no such id, so each field is null for a
        // missing view.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarContainer = root.findViewById(R.id.toolbarContainer);
        this.searchBar = root.findViewById(R.id.searchBar);
        this.searchInput = root.findViewById(R.id.searchInput);
        // A separate view from the list; whether it shows is decided by the screen.
        this.offlineNotice = root.findViewById(R.id.offlineNotice);
        // The list of sticker categories.
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }
}
