/*
 * Thin wrapper that keeps one AndroidX FragmentManager in a public final field for dialog
 * fragments to be shown through.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment manager that a dialog fragment is shown through; wraps the AndroidX manager.
 */
public class FragmentHostManager {

    public final FragmentManager manager;

    public FragmentHostManager(FragmentManager manager) {
        this.manager = manager;
    }
}
