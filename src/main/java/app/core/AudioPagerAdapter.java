/*
 * Creates each tab's page on demand. Position 0 is the plain song list, and every later position
 * becomes a groups page whose kind is the position itself.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pages of the audio picker, one per tab: songs, then the songs grouped by artist, album and
 * folder.
 */
public final class AudioPagerAdapter extends FragmentStateAdapter {
    /** The argument that tells a groups page how to group: 1 artists, 2 albums, 3 folders. */
    public static final String ARG_GROUP_KIND = "group_kind";
    /**
     * With four pages, positions 1 to 3 map straight to kinds 1 to 3; changing the count or the
     * order changes which grouping each tab gets.
     */
    public static final int PAGE_COUNT = 4;

    public AudioPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new AudioListFragment();
        }
        AudioGroupsFragment fragment = new AudioGroupsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUP_KIND, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
