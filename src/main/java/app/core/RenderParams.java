/*
 * Carries a draft's saved state and its per-render settings in one mutable object. The fields are
 * public and also have setters, so both routes change the same state. The Uri fields are stored as
 * strings and parsed on each read, which keeps the saved form plain text. The transient fields are
 * skipped by serializers that honour the modifier, so a restored draft has them at null, 0 or
 * false.
 */
package app.core;

import android.net.Uri;

/**
 * The status of a draft as it is saved and rendered: the photo editor state, the item crop, the
 * size of the editor view, the rendered status file, its audio and song card, and a value waiting
 * to be applied. The transient fields are the frame-processing settings a render is started with;
 * they are not saved.
 */
public final class RenderParams {
    public PhotoEditorDTO photoEditor;
    public Object crop;
    public Object background;
    public Object overlay;
    public Integer width;
    public Integer height;
    public Object options;
    public Object extras;
    public String uri;
    public String songCardUri;
    public AudioClip audioClip;
    public String pendingValue;

    public transient Object outputListener;
    public transient int outputCapacity;
    public transient boolean enableColorTransfers;
    public transient boolean repeatLastFrame;
    public transient boolean adjustTransformMatrix;
    /** The editor's render mode and the status file this draft was made from. */
    public int mode;
    public transient Uri previewSource;
    public transient MediaFormat2 extension;
    public transient boolean durationExplicitlySet;
    /** TRUE asks for the draft to be stored in the cloud too; null leaves it to the settings. */
    public Boolean forceCloudSave;

    /**
     * Only the editor state, crop, background, overlay and size are set here; everything else
     * starts unset.
     */
    public RenderParams(PhotoEditorDTO photoEditor, Object crop, Object background, Object overlay,
            Integer width, Integer height) {
        this.photoEditor = photoEditor;
        this.crop = crop;
        this.background = background;
        this.overlay = overlay;
        this.width = width;
        this.height = height;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public PhotoEditorDTO getPhotoEditor() {
        return photoEditor;
    }

    /** The rendered status file, or null before the first save. */
    public Uri getUri() {
        // A null string gives a null Uri, so callers must check before use. Uri.parse does not
        // validate the text.
        return uri != null ? Uri.parse(uri) : null;
    }

    public Uri getSongCardUri() {
        return songCardUri != null ? Uri.parse(songCardUri) : null;
    }

    public AudioClip getAudioClip() {
        return audioClip;
    }

    public String getPendingValue() {
        return pendingValue;
    }

    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setForceCloudSave(Boolean forceCloudSave) {
        this.forceCloudSave = forceCloudSave;
    }
}
