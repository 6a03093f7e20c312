/*
 * Mutable save settings that default to format index 1 (PNG) at quality 100, with scaling off and
 * no target size.
 */
package app.core;

/**
 * How a still status is saved: the image format (1 PNG, 2 JPEG), the compression quality, and
 * whether it is scaled to a target size.
 */
public final class ImageSaveOptions {
    public final int kind;
    public boolean scaleToSize;
    public int formatIndex = 1;
    public int quality = 100;
    public CanvasSize targetSize;

    public ImageSaveOptions(int kind) {
        this.kind = kind;
    }
}
