/*
 * Contract for filling a media info object from extractor tracks and from retriever metadata.
 */
package app.core;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaInfoReader {

    void readTracks(MediaExtractor extractor, final Object mediaInfo) throws IOException;

    void applyMetadata(MediaMetadataRetriever retriever, final Object mediaInfo);
}
