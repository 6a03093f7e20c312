/*
 * Integer constants for the two format kinds, with nameOf passing the naming on to
 * CommonUtils.imageFormatName.
 */
package app.core;

/**
 * Image formats by kind: 1 is PNG, 2 is JPEG.
 */
public final class ImageFormats {
    public static final Integer PNG = 1;
    public static final Integer JPEG = 2;

    private ImageFormats() {
    }

    public static String nameOf(int format) {
        return CommonUtils.imageFormatName(format);
    }
}
