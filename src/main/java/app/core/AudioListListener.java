/*
 * Holds only a reference to the groups page that owns the adapter.
 */
package app.core;

/**
 * Ties an {@link AudioListAdapter} to the groups page that shows it, so that a tapped group opens
 * in that page and a tapped song is returned by its screen.
 */
public final class AudioListListener {
    public final AudioGroupsFragment fragment;

    public AudioListListener(AudioGroupsFragment fragment) {
        this.fragment = fragment;
    }
}
