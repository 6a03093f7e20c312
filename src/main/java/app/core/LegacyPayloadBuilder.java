/*
 * Collects committed content into plain fields and returns the builder itself as the built value.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds committed content before API 31, where the platform has no content type: the result is
 * this builder itself, holding the clip, its source, the link and the extras.
 */
public final class LegacyPayloadBuilder implements ContentPayloadBuilder {
    /**
     * Clip and source have no setters and are set straight on the fields.
     */
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // The result is this same mutable object, so a setter called after build changes what
        // build returned.
        return this;
    }
}
