/*
 * Builds one grouped view of the song list. On every songs update it regroups by its kind and,
 * unless one group's songs are open, shows the list of groups. The header and a back callback lead
 * from a group back to the groups; the callback is off while the groups show, so a back press then
 * reaches the activity.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page of the audio picker that groups the device's songs by artist (kind 1), album (kind 2)
 * or folder (kind 3, the default), from the screen's shared {@link AudioViewModel}. A tapped group
 * shows its songs under a header; back returns to the groups.
 */
public class AudioGroupsFragment extends BaseFragment {
    public RecyclerView listView;
    public TextView headerView;
    public BackCallback backCallback;
    /**
     * True while one group's songs are shown; song updates then refresh the groups without
     * replacing the open list.
     */
    public boolean showingGroup;
    public int groupKind;
    public ArrayList groups = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Bundle args = getArguments();
        // Without arguments, or without the key, the page groups by folder.
        groupKind = args != null ? args.getInt(AudioPagerAdapter.ARG_GROUP_KIND, 3) : 3;
        View view = inflater.inflate(R.layout.fragment_audio_groups, container, false);
        headerView = view.findViewById(R.id.audio_group_header);
        listView = view.findViewById(R.id.audio_group_list);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        headerView.setOnClickListener(v -> showGroups());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is registered with the view's lifecycle owner, so it is dropped when the
        // view is destroyed, and a new one is made for each view.
        backCallback = new BackCallback(this);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        // The same instance as the screen's: the activity's store, under the default key.
        AudioViewModel viewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        viewModel.songsLiveData.observe(getViewLifecycleOwner(), songs -> {
            // A null list is treated as empty and gives no groups.
            groups = groupSongs(songs == null ? new ArrayList() : songs, groupKind);
            if (!showingGroup) {
                showGroups();
            }
        });
    }

    /** Shows the list of groups and hands the back press to the screen again. */
    public void showGroups() {
        showingGroup = false;
        // backCallback is null until onViewCreated runs.
        if (backCallback != null) {
            backCallback.setEnabled(false);
        }
        headerView.setVisibility(View.GONE);
        // Kind 0 lists the groups themselves (kind 3 would be the songs of one group).
        listView.setAdapter(new AudioListAdapter(groups, new AudioListListener(this), 0));
    }

    /** The string resource formatted with the arguments. */
    public String formatString(Object[] formatArgs, int resId) {
        return getString(resId, formatArgs);
    }

    /**
     * Groups the songs by the kind's key, in order of the first song of each group; a song without
     * that key goes to the group named by R.string.audio_group_unknown.
     */
    public ArrayList groupSongs(ArrayList songs, int kind) {
        // The LinkedHashMap collects groups in first-seen order. The stable sort below then orders
        // them by title ignoring case, and titles that are equal ignoring case keep their
        // first-seen order.
        Map<String, AudioGroup> byName = new LinkedHashMap<>();
        String unknown = getString(R.string.audio_group_unknown);
        for (Object o : songs) {
            AudioItem song = (AudioItem) o;
            // Kind 1 reads the artist, kind 2 the album, and any other kind the folder.
            String key = kind == 1 ? song.artist : kind == 2 ? song.album : song.folder;
            // Null, blank and <unknown> keys all fall into one localized group, so songs tagged
            // <unknown> share it with untagged ones.
            if (key == null || key.trim().isEmpty() || "<unknown>".equals(key)) {
                key = unknown;
            }
            AudioGroup group = byName.get(key);
            if (group == null) {
                group = new AudioGroup(key);
                byName.put(key, group);
            }
            group.items.add(song);
        }
        ArrayList result = new ArrayList(byName.values());
        Collections.sort(result, (a, b) -> ((AudioGroup) a).title.compareToIgnoreCase(((AudioGroup) b).title));
        return result;
    }
}
