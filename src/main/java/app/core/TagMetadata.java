/*
 * Holds the frame list of an ID3 tag as given.
 */
package app.core;

import java.util.List;

/** The frames of an ID3 tag. */
public class TagMetadata {
    public final List<Object> frames;

    public TagMetadata(List<Object> frames) {
        this.frames = frames;
    }
}
