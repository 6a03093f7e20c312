/*
 * A plain mutable holder of capture settings. Its fields start as null, false and 0, so an
 * untouched request asks for JPEG.
 */
package app.core;

/**
 * How an edited status is captured: the export size, whether the picture is cropped to its
 * content, and the file format (1 PNG, any other JPEG).
 */
public final class CaptureRequest {
    public Object exportSize;
    public boolean cropToContent;
    public int format;
}
