/*
 * Wraps Material's TabLayoutMediator for tabs labelled by a TabLabelCallback, which reads the
 * titles from the sheet's adapter each time a tab is built.
 */
package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps a tab bar in step with a pager: one tab a page, labelled by the callback. A thin wrapper
 * of {@link TabLayoutMediator}.
 */
public final class TabPagerMediator {
    public final TabLayoutMediator mediator;

    public TabPagerMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, TabLabelCallback labels) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, labels);
    }

    public void attach() {
        // The pager must already have its adapter; attaching twice throws IllegalStateException.
        mediator.attach();
    }

    public void detach() {
        // After detach, attach can be called again.
        mediator.detach();
    }
}
