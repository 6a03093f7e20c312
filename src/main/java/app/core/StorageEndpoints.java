/*
 * One constant base URI, read once when the class loads; setting the property afterwards has no
 * effect.
 */
package app.core;

import android.net.Uri;

/**
 * The base address of the file storage server. No outside server is called: it points at this
 * machine, and the system property "storage.base.uri" may point it elsewhere.
 */
public final class StorageEndpoints {
    public static final Uri BASE_URI = Uri.parse(System.getProperty("storage.base.uri", "http://localhost/v0"));

    private StorageEndpoints() {
    }
}
