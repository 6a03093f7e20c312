/*
 * Shows the selected audio's title and length in an AlertDialog and reports the outcome to the
 * hosting activity when that activity implements WaveformDialogListener. newInstance uses
 * WaveformFragment's argument bundle, so getSelection reads the same keys. onCreateDialog reads
 * the file's details through readMetadata. The buttons, the error path and onCancel share the
 * reported flag, so at most one of ready, cancelled or error goes out, while onDismiss sends
 * onTrimDialogDismissed on every dismissal.
 */
package o;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.Locale;

/**
 * The dialog that takes the trimmed audio into the status: it reads the file's length, title,
 * artist and album, and on OK hands them to the activity.
 */
public class WaveformDialogFragment extends DialogFragment {

    /** Told how the dialog ended. */
    public interface WaveformDialogListener {
        void onTrimDialogAudioReady(AudioMetadata metadata);

        void onTrimDialogCancelled();

        void onTrimDialogDismissed();

        void onTrimDialogError(String errMsg);
    }

    /**
     * Stays null when the activity does not implement the interface; every callback site checks
     * it.
     */
    private WaveformDialogListener listener;
    /**
     * Set by whichever path reports first, so onCancel sends no cancel after a button or the error
     * has already reported.
     */
    private boolean reported;

    public static WaveformDialogFragment newInstance(String path) {
        return newInstance(path, null, null);
    }

    public static WaveformDialogFragment newInstance(String path, String mimeType) {
        return newInstance(path, mimeType, null);
    }

    public static WaveformDialogFragment newInstance(String path, double[] levels) {
        return newInstance(path, null, levels);
    }

    public static WaveformDialogFragment newInstance(String path, String mimeType, double[] levels) {
        WaveformDialogFragment fragment = new WaveformDialogFragment();
        fragment.setArguments(WaveformFragment.arguments(path, mimeType, levels));
        return fragment;
    }

    /** The audio this dialog was opened on. */
    public AudioSelection getSelection() {
        // true marks the selection as coming from this dialog rather than from the editor sheet.
        return WaveformFragment.selection(requireArguments(), true);
    }

    /** Closes the dialog. */
    public void p2() {
        // Checks isAdded so a call after the fragment has left its manager does nothing;
        // dismissAllowingStateLoss lets the dialog close even after state was saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WaveformDialogListener) {
            listener = (WaveformDialogListener) context;
        }
    }

    /** Reads the audio's details; null when the file can't be read. */
    static AudioMetadata readMetadata(String path) {
        // A null or unreadable path returns null before the retriever is created.
        if (path == null || !new File(path).canRead()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            // A file without a title tag is shown by its file name.
            if (title == null) {
                title = new File(path).getName();
            }
            // The duration comes as text in milliseconds, so "125400" becomes 125.4 seconds, and a
            // missing value becomes 0. Artist and album may be null.
            return new AudioMetadata(path, duration != null ? Double.parseDouble(duration) / 1000.0 : 0, title,
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM), null);
        } catch (RuntimeException e) {
            // A bad data source or a non-numeric duration surfaces as a RuntimeException and is
            // answered like a missing file.
            return null;
        } finally {
            // release is wrapped so that an exception there cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String path = requireArguments().getString(WaveformFragment.KEY_PATH);
        AudioMetadata metadata = readMetadata(path);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // An error dialog is still returned, with reported set so that cancelling it sends no
        // cancel after the error.
        if (metadata == null) {
            reported = true;
            WaveformDialogListener errorListener = listener;
            if (errorListener != null) {
                // Told after the dialog is made, as the listener closes it.
                new Handler(Looper.getMainLooper()).post(
                        () -> errorListener.onTrimDialogError("The audio could not be read: " + path));
            }
            return builder.setMessage("The audio could not be read.").setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        // Rounds to whole seconds before splitting: 125.4 s gives 125, shown as "2:05".
        // Locale.ROOT keeps the digits ASCII whatever the device locale.
        long seconds = Math.round(metadata.getDuration());
        String text = metadata.getTitle() + String.format(Locale.ROOT, " (%d:%02d)", seconds / 60, seconds % 60);
        return builder.setMessage(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    reported = true;
                    if (listener != null) {
                        listener.onTrimDialogAudioReady(metadata);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    reported = true;
                    if (listener != null) {
                        listener.onTrimDialogCancelled();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers closings without a button press, such as back; a report already sent keeps this
        // silent.
        if (!reported && listener != null) {
            reported = true;
            listener.onTrimDialogCancelled();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sent on every dismissal, whether or not another callback came first.
        if (listener != null) {
            listener.onTrimDialogDismissed();
        }
    }
}
