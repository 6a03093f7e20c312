/*
 * A ViewPager2 adapter whose page count and order come from a copy of the category ids taken at
 * construction. Each page is created on demand and receives its id as the category_id argument.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** One page of templates per category: each page is a TemplateCategoryFragment for its id. */
public final class CategoryPagerAdapter extends FragmentStateAdapter {

    public final List<String> categoryIds;

    public CategoryPagerAdapter(FragmentActivity activity, List<String> categoryIds) {
        super(activity);
        // Copied so the page count can't shift if the caller later changes its list.
        this.categoryIds = new ArrayList<>(categoryIds);
    }

    @Override
    public Fragment createFragment(int position) {
        TemplateCategoryFragment fragment = new TemplateCategoryFragment();
        Bundle args = new Bundle();
        // Passed as an argument rather than through a constructor, so a fragment that the system
        // re-creates keeps the same id.
        args.putString("category_id", categoryIds.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categoryIds.size();
    }
}
