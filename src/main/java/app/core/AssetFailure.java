/*
 * Marks an I/O failure as coming from reading bundled assets, and keeps the message and the
 * underlying cause.
 */
package app.core;

import java.io.IOException;

/**
 * A failure to read media from the app's assets.
 */
public class AssetFailure extends IOException {
    public AssetFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
