/*
 * Wraps Material's TabLayoutMediator so that the tabs follow the pager's adapter and selection.
 * attach must come before the link works, and detach undoes it.
 */
package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps a TabLayout in step with a ViewPager2: a thin wrapper of the Material
 * {@link TabLayoutMediator}, which is final.
 */
public final class TabMediator {
    public final TabLayoutMediator mediator;

    public TabMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh,
            TabLayoutMediator.TabConfigurationStrategy strategy) {
        // With autoRefresh true, the mediator rebuilds the tabs whenever the adapter's data
        // changes.
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy);
    }

    /** Creates the tabs from the pager's adapter and links selection both ways. */
    public void attach() {
        // Material throws IllegalStateException if the mediator is already attached or the pager
        // has no adapter yet.
        mediator.attach();
    }

    /** Unlinks the tabs from the pager. */
    public void detach() {
        // After detach, attach can be called again.
        mediator.detach();
    }
}
