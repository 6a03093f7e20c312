/*
 * Adapts the material tab library's configuration callback to the app's own TabItem type.
 * Implementers write only configureTab, and the default onConfigureTab forwards to it.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Sets up the tab at each position when a tab layout is joined to a pager.
 */
public interface PositionMapper extends TabLayoutMediator.TabConfigurationStrategy {
    void configureTab(TabItem tab, int position);

    @Override
    default void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Every call wraps the library's Tab in a new TabItem, so implementers deal only with
        // TabItem.
        configureTab(new TabItem(tab), position);
    }
}
