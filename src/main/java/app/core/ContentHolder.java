/*
 * One class serves several shapes, chosen by constructor. The first fills the three content fields
 * and kind; the others leave the content fields null with kind 0 and set either transform and
 * size, or state. Only transform, size and state can change afterwards.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content with its place: a keyboard-committed content item before API 25 (its URI, description
 * and link), or a drawing area (its size, packed as two floats, and its transform).
 */
public final class ContentHolder {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;
    public Transform transform;
    public long size;
    public ContentState state;

    public ContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }

    public ContentHolder(Transform transform, long size) {
        this.contentUri = null;
        this.description = null;
        this.linkUri = null;
        this.kind = 0;
        this.transform = transform;
        this.size = size;
    }

    /** A content area holding a screen's content state. */
    public ContentHolder(ContentState state) {
        this.contentUri = null;
        this.description = null;
        this.linkUri = null;
        this.kind = 0;
        this.state = state;
    }

    public Transform getTransform() {
        return transform;
    }

    /** The width's float bits in the high 32 bits and the height's in the low 32. */
    public long getSize() {
        // For a 100 by 50 area this is the bits of 100f (0x42C80000) shifted left 32, ORed with
        // the bits of 50f (0x42480000), giving 0x42C8000042480000.
        return size;
    }

    /**
     * Takes a value that is already packed; its layout is not checked here.
     */
    public void setSize(long size) {
        this.size = size;
    }
}
