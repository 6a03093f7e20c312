/*
 * Wraps the group list in an unmodifiable view, which still shows later changes made through the
 * original list; EMPTY is one shared empty instance.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * The track groups the player currently plays, as handed to PlayerListener.onSelectionChanged
 * (media3's Tracks).
 */
public final class SelectionInfo {
    public static final SelectionInfo EMPTY = new SelectionInfo(Collections.emptyList());

    public final List groups;

    public SelectionInfo(List groups) {
        this.groups = Collections.unmodifiableList(groups);
    }
}
