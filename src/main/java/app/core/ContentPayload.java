/*
 * Describes content by source, clip and flags, convertible to a ContentInfo.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo asContentInfo();
}
