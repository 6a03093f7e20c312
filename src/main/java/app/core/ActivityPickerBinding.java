/*
 * Binds the picker screen. The constructor keeps the root and looks up each view by id once, from
 * the app bar and search input down to the tabs, the pager and the message texts.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.brarolor.audiostatusmaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout activity_picker: the app bar with its toolbar, the search bar with its
 * input, the topic tabs over their pager, and the message shown instead of them with its retry
 * text.
 */
public final class ActivityPickerBinding {
    public final View root;
    public final View appBarLayout;
    public final Toolbar toolbar;
    public final View searchBar;
    public final EditText searchInput;
    public final View contentLayout;
    public final View pagerLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TextView messageText;
    public final TextView retryText;

    public ActivityPickerBinding(View root) {
        // The root is kept as well, for callers that need the whole layout.
        this.root = root;
        // Each lookup returns null if the layout lacks that id, and that field stays null.
        this.appBarLayout = root.findViewById(R.id.appBarLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.searchBar = root.findViewById(R.id.searchBar);
        this.searchInput = root.findViewById(R.id.searchInput);
        // contentLayout wraps the area where the pager or the message shows.
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.pagerLayout = root.findViewById(R.id.pagerLayout);
        // The tab layout and the pager below it are separate views; linking them is left to the
        // screen.
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        // The message text and the retry text are separate views, each looked up on its own.
        this.messageText = root.findViewById(R.id.messageText);
        this.retryText = root.findViewById(R.id.retryText);
    }
}
