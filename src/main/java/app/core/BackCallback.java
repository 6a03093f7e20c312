package app.core;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes the back press while a groups page shows one group's songs, and goes back to the list of
 * groups. It starts disabled; opening a group enables it.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final AudioGroupsFragment fragment;

    public BackCallback(AudioGroupsFragment fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.showGroups();
    }
}
