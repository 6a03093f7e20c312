/*
 * Mutable public fields that a caller sets one by one.
 */
package app.core;

import java.util.List;

/**
 * The fields of a caption track format, filled in before the format is made.
 */
public final class MediaFormatBuilder {
    public String sampleMimeType;
    public String label;
    /**
     * -1 marks an accessibility channel that has not been set.
     */
    public int accessibilityChannel = -1;
    public List initializationData;
}
