/*
 * Immutable caption format copied field by field from a MediaFormatBuilder at construction, so
 * later changes to the builder's fields do not reach it; the initialization data list itself is
 * shared, not copied.
 */
package app.core;

import java.util.List;

/**
 * The format of one caption service of a stream: its MIME type, language label, channel and
 * initialization data.
 */
public final class CaptionFormat {
    public final String sampleMimeType;
    public final String label;
    public final int accessibilityChannel;
    public final List initializationData;

    public CaptionFormat(MediaFormatBuilder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.label = builder.label;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData;
    }
}
