/*
 * Copies the entries and wraps them read-only, so later changes to the caller's list do not show
 * and callers cannot modify this one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The metadata read from Vorbis comments: comment entries and embedded pictures.
 */
public final class CommentMetadata {
    public final List entries;

    public CommentMetadata(List entries) {
        this.entries = Collections.unmodifiableList(new ArrayList(entries));
    }
}
