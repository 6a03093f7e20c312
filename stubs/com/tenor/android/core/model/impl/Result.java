// Stand-in for the Tenor SDK's GIF result model (the Tenor SDK is not served).
package com.tenor.android.core.model.impl;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One GIF of a search: its id, its renditions by format name, whether it has sound and the
 * colour shown while it loads. It travels between screens as a Serializable extra.
 */
public class Result implements Serializable {
    private final String id;
    private final LinkedHashMap<String, Media> mediaCollection;
    private final boolean hasAudio;
    private final String placeholderColorHex;

    public Result(String id, Map<String, Media> mediaCollection, boolean hasAudio, String placeholderColorHex) {
        this.id = id;
        this.mediaCollection = mediaCollection != null ? new LinkedHashMap<>(mediaCollection) : null;
        this.hasAudio = hasAudio;
        this.placeholderColorHex = placeholderColorHex;
    }

    public String getId() {
        return id;
    }

    /** The renditions by format name ("GIF_TINY", "GIF"...); null when the GIF has none. */
    public Map<String, Media> getMediaCollection() {
        return mediaCollection;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public String getPlaceholderColorHex() {
        return placeholderColorHex;
    }
}
