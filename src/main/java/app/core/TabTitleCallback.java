/*
 * Gives each tab the text form of the category at its position. It stores the owner, items, icon
 * flag and kind, but reads only the category list.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Names the tabs of a sheet's pager after its categories: tab i gets the name of category i.
 * The sheet, the items of the categories, whether icons are shown and the kind are kept as given.
 */
public final class TabTitleCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;
    public final List categories;
    public final List items;
    public final boolean withIcons;
    public final int kind;

    public TabTitleCallback(Object owner, List categories, List items, boolean withIcons, int kind) {
        this.owner = owner;
        this.categories = categories;
        this.items = items;
        this.withIcons = withIcons;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // String.valueOf turns a null category into "null"; a position past the end of categories
        // throws, so the list needs at least one entry a page.
        tab.setText(String.valueOf(categories.get(position)));
    }
}
