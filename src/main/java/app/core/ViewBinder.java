/*
 * Lets a tab setup be written as just bindItemText: the mediator's per-tab callback is forwarded
 * to it with the same tab and position.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Fills in the tab of each page of a tab layout tied to a pager.
 */
public interface ViewBinder extends TabLayoutMediator.TabConfigurationStrategy {
    void bindItemText(TabLayout.Tab tab, int position);

    @Override
    default void onConfigureTab(TabLayout.Tab tab, int position) {
        bindItemText(tab, position);
    }
}
