/*
 * Opens the app's AudioEditorFragment on one audio file. The file path, an optional MIME type with
 * its extension and optional waveform levels travel in the fragment arguments. arguments and
 * selection are static so that WaveformDialogFragment builds and reads the same bundle, and
 * getSelection rebuilds the choice from those arguments on every call. p2 closes the editor and
 * reports the dismissal itself.
 */
package o;

import android.os.Bundle;
import android.webkit.MimeTypeMap;

import app.core.AudioEditorFragment;

/**
 * The waveform editor sheet of the editor screen: the app's {@link AudioEditorFragment} opened on
 * one audio file, which trims the chosen range and hands it to the activity.
 */
public class WaveformFragment extends AudioEditorFragment {
    /**
     * These keys are shared with WaveformDialogFragment, which reads KEY_PATH directly, so
     * changing one affects both screens.
     */
    static final String KEY_PATH = "com.brarolor.audiostatusmaker.audio_path";
    static final String KEY_EXTENSION = "com.brarolor.audiostatusmaker.extension";
    static final String KEY_MIME_TYPE = "com.brarolor.audiostatusmaker.mime_type";
    static final String KEY_LEVELS = "com.brarolor.audiostatusmaker.levels";

    /** Told how the waveform editing ended. */
    public interface WaveformListener {
        void onWaveformAudioReady(AudioMetadata metadata);

        void onWaveformCancelled();

        void onWaveformDismissed();

        void onWaveformError(String errMsg);
    }

    public static WaveformFragment newInstance(String path) {
        return newInstance(path, null, null);
    }

    public static WaveformFragment newInstance(String path, String mimeType) {
        return newInstance(path, mimeType, null);
    }

    public static WaveformFragment newInstance(String path, double[] levels) {
        return newInstance(path, null, levels);
    }

    /** The editor for the file; with a MIME type its extension is passed on as well. */
    public static WaveformFragment newInstance(String path, String mimeType, double[] levels) {
        WaveformFragment fragment = new WaveformFragment();
        fragment.setArguments(arguments(path, mimeType, levels));
        return fragment;
    }

    static Bundle arguments(String path, String mimeType, double[] levels) {
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        // An empty MIME type is treated like null, so neither the type nor the extension key is
        // written, and selection then reads the type back as "".
        if (mimeType != null && !mimeType.isEmpty()) {
            args.putString(KEY_MIME_TYPE, mimeType);
            // MimeTypeMap maps common types, for instance audio/mpeg to mp3; for an unknown type
            // it returns null and only the type is stored.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension != null) {
                args.putString(KEY_EXTENSION, extension);
            }
        }
        // Levels are left out when null, so selection gets null for them from getDoubleArray.
        if (levels != null) {
            args.putDoubleArray(KEY_LEVELS, levels);
        }
        return args;
    }

    static AudioSelection selection(Bundle args, boolean fromDialog) {
        return new AudioSelection(args.getString(KEY_PATH), args.getString(KEY_MIME_TYPE, ""),
                args.getDoubleArray(KEY_LEVELS), fromDialog);
    }

    /** The audio this editor was opened on. */
    public AudioSelection getSelection() {
        return selection(requireArguments(), false);
    }

    /**
     * Closes the editor and tells the host at once: a dismissal through dismissInternal drops the
     * dialog's own dismiss callback.
     */
    public void p2() {
        // isAdded skips the dismissal when the fragment is not attached.
        if (isAdded()) {
            dismissInternal(true, false);
        }
        if (host instanceof WaveformListener) {
            ((WaveformListener) host).onWaveformDismissed();
        }
    }
}
