/*
 * Holds only the listener interface; the private constructor keeps the class from being
 * instantiated.
 */
package com.brarolor.audiostatusmaker.editor;

import o.PhotoFilter;

/**
 * The picture options of the editor; the filter panel reports the chosen filter through its
 * listener.
 */
public final class ImageOptionsFragment {

    /** Told of the filter the user picked for the background picture. */
    public interface ImageSelectListener {
        void onFilterSelected(PhotoFilter filter);
    }

    private ImageOptionsFragment() {
    }
}
