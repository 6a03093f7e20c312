/*
 * Adds nothing to FragmentHostManager; it only hands the FragmentManager to its constructor.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment manager that WaveformEditFragment2 is shown through, under its short name.
 */
public class wu2 extends FragmentHostManager {

    public wu2(FragmentManager manager) {
        super(manager);
    }
}
