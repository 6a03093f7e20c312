/*
 * Labels tabs from the adapter of the background sheet. The adapter is looked up each time a tab
 * is configured, not once when the callback is made.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Labels the tabs of the background sheet with the titles of its categories. */
public final class TabLabelCallback implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * onConfigureTab never reads kind.
     */
    public final int kind;
    public final BackgroundBottomSheetFragment sheet;

    public TabLabelCallback(int kind, BackgroundBottomSheetFragment sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        BackgroundPagerAdapter adapter = sheet.adapter;
        // Until the sheet has an adapter, the tab gets a null label instead of throwing.
        tab.setText(adapter != null ? adapter.getTitle(position) : null);
    }
}
