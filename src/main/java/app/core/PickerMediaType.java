/*
 * An enum with one value; IMAGE_ONLY is also PickRequest's default.
 */
package app.core;

/**
 * Which media a picker offers.
 */
public enum PickerMediaType {
    IMAGE_ONLY
}
