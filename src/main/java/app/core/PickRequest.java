/*
 * A mutable request whose media type is IMAGE_ONLY until changed.
 */
package app.core;

/**
 * What a picker is asked for: the type of media it offers.
 */
public final class PickRequest {
    public PickerMediaType mediaType = PickerMediaType.IMAGE_ONLY;
}
