/*
 * Wraps one Material tab so that its label can be set in a chained call.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;

/**
 * One tab of a tab layout, as a tab configuration step sees it.
 */
public final class TabItem {
    public final TabLayout.Tab tab;

    public TabItem(TabLayout.Tab tab) {
        this.tab = tab;
    }

    public final TabItem setText(CharSequence text) {
        this.tab.setText(text);
        // Returns this, so calls can be chained.
        return this;
    }
}
