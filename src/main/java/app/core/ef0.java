/*
 * J0 only forwards to show with the same manager and tag.
 */
package app.core;

/**
 * Base of WaveformEditFragment2 and the bottom sheets built on BaseBottomSheetFragment: a
 * {@link DialogBase} shown through a {@link wu2} manager with J0.
 */
public class ef0 extends DialogBase {

    public void J0(wu2 manager, String tag) {
        show(manager, tag);
    }
}
