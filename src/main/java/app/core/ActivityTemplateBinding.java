/*
 * Binds the template screen. The constructor keeps the root and looks up each view once by id: the
 * toolbar and title bar, the search bar and its input, the category tabs and pager, the category
 * section, and the templates list with its loading indicator and message. Every field is final, so
 * a binding serves a single inflated layout.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarolor.audiostatusmaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout activity_template: the toolbar with the title bar and the search bar, the
 * category tabs over their pager, the category section, and the templates list with its loading
 * indicator and message.
 */
public final class ActivityTemplateBinding {
    public final View root;
    public final Toolbar toolbar;
    public final View titleContainer;
    public final View titleBar;
    public final View searchBarContainer;
    public final View searchBar;
    public final EditText searchInput;
    public final TabLayout categoryTabs;
    public final ViewPager2 categoryPager;
    public final View categoryTitle;
    public final View categoryList;
    public final View categoryDivider;
    public final RecyclerView templatesList;
    public final View loadingIndicator;
    public final TextView messageText;

    public ActivityTemplateBinding(View root) {
        this.root = root;
        // Like every lookup here, this yields null when the layout has no view with this id.
        this.toolbar = root.findViewById(R.id.toolbar);
        // The title container and the title bar are separate views looked up on their own; the
        // search bar container and search bar below are too.
        this.titleContainer = root.findViewById(R.id.titleContainer);
        this.titleBar = root.findViewById(R.id.titleBar);
        this.searchBarContainer = root.findViewById(R.id.searchBarContainer);
        this.searchBar = root.findViewById(R.id.searchBar);
        // The search input is the editable field; searchBar and searchBarContainer are only its
        // surrounding views.
        this.searchInput = root.findViewById(R.id.searchInput);
        // The tabs and the pager are separate fields; they are not linked to each other here.
        this.categoryTabs = root.findViewById(R.id.categoryTabs);
        this.categoryPager = root.findViewById(R.id.categoryPager);
        // categoryTitle, categoryList and categoryDivider are kept as plain views, so only View
        // methods are used on them without a cast.
        this.categoryTitle = root.findViewById(R.id.categoryTitle);
        this.categoryList = root.findViewById(R.id.categoryList);
        this.categoryDivider = root.findViewById(R.id.categoryDivider);
        // The templates list is typed as a RecyclerView, so its adapter and layout manager can be
        // set directly.
        this.templatesList = root.findViewById(R.id.templatesList);
        // The loading indicator and the message text are separate views; this binding does not
        // show or hide them.
        this.loadingIndicator = root.findViewById(R.id.loadingIndicator);
        this.messageText = root.findViewById(R.id.messageText);
    }
}
