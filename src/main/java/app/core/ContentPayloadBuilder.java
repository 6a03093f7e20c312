/*
 * Builder: set the optional link and extras, then call build to get the assembled payload as an
 * Object.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content that an input method commits to a view: the clip with its source, a link
 * and extras.
 */
public interface ContentPayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
