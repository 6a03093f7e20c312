package app.core;

import androidx.fragment.app.Fragment;

/**
 * A fragment as the fragment store keeps it: it receives the results of the activities and
 * intent senders it started.
 */
public class FragmentEntry extends Fragment {
}
