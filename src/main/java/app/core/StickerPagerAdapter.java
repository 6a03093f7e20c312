/*
 * Supplies ViewPager2 with one StickerPickerFragment per category, passing each category under the
 * "category" argument key.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** One page of stickers per category of the sticker sheet; the page gets its category's name. */
public final class StickerPagerAdapter extends FragmentStateAdapter {
    public final List categories;

    public StickerPagerAdapter(Fragment fragment, List categories) {
        super(fragment);
        // The categories are copied, so later changes to the caller's list do not change the page
        // count.
        this.categories = new ArrayList(categories);
    }

    @Override
    public Fragment createFragment(int position) {
        StickerPickerFragment page = new StickerPickerFragment();
        Bundle args = new Bundle();
        // String.valueOf turns a null category into the string "null" instead of failing.
        args.putString("category", String.valueOf(categories.get(position)));
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
