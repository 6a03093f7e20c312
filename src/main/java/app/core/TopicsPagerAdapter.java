/*
 * Builds one UnsplashTopicFragment per topic when the pager asks for it, passing the topic id and
 * client id as arguments. The page count is the topic list's size. The list is copied at
 * construction, so later changes to the caller's list do not change the pages.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of Unsplash photos per topic. Each page is an UnsplashTopicFragment made with the
 * topic's id and the client id; getFragment finds the page that is showing a topic.
 */
public final class TopicsPagerAdapter extends FragmentStateAdapter {
    public final List<PickerItem> topics;
    public final String clientId;
    private final FragmentActivity activity;

    public TopicsPagerAdapter(FragmentActivity activity, List<PickerItem> topics, String clientId) {
        super(activity);
        this.activity = activity;
        this.topics = new ArrayList<>(topics);
        this.clientId = clientId;
    }

    @Override
    public Fragment createFragment(int position) {
        UnsplashTopicFragment fragment = new UnsplashTopicFragment();
        Bundle args = new Bundle();
        // Passed as arguments rather than constructor values, so they survive the fragment being
        // recreated.
        args.putString("topic_id", topics.get(position).getId());
        args.putString("client_id", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /** The page of the position while it exists, else null. FragmentStateAdapter tags pages "f" + id. */
    public BaseFragment getFragment(int position) {
        // With the default getItemId the id is the position, so page 2 is found under tag "f2". A
        // page that is not created, or not a BaseFragment, gives null.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }
}
