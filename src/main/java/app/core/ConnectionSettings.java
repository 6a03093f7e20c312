/*
 * Immutable wrapper whose only state is the preview bitmap given at construction.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * The filter settings that a style slot carries over from the slot it replaces; the song card
 * sheet hands them on unchanged. It holds the slot's rendered preview bitmap.
 */
public final class ConnectionSettings {
    public final Bitmap bitmap;

    public ConnectionSettings(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
