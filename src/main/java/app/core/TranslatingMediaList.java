/*
 * Appends each frame and its metadata to two parallel lists. Index i of frames matches index i of
 * metadata as long as only accept adds to them.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** Keeps the rendered frames it is given, with their metadata. */
public class TranslatingMediaList {
    public final ArrayList<Bitmap> frames = new ArrayList<>();
    public final ArrayList<FrameMetadata> metadata = new ArrayList<>();

    public void accept(Bitmap frame, FrameMetadata frameMetadata) {
        frames.add(frame);
        metadata.add(frameMetadata);
    }
}
