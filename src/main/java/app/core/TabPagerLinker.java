/*
 * Wraps Material's TabLayoutMediator with only an attach step. Once attached, the pair stays
 * linked, because this wrapper offers no way to unlink it.
 */
package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Keeps a tab row and a pager in step; the strategy names each tab. */
public class TabPagerLinker {
    public final TabLayoutMediator mediator;

    public TabPagerLinker(TabLayout tabs, ViewPager2 pager, boolean autoRefresh, TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.mediator = new TabLayoutMediator(tabs, pager, autoRefresh, strategy);
    }

    /** Links the tabs to the pager's pages. */
    public void attach() {
        // Throws IllegalStateException if already attached or if the pager has no adapter yet.
        mediator.attach();
    }
}
