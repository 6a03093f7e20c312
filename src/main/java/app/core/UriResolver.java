/*
 * Declares a lookup from a content Uri to its document information.
 */
package app.core;

import android.net.Uri;

public interface UriResolver {
    DocumentInfo resolveDocument(Uri uri);
}
