/*
 * Shows a dialog with title and artist fields filled in from the fragment's arguments, and three
 * buttons. The values travel in the arguments Bundle, so they come back when the fragment is
 * recreated. Each button reports to the host activity, and only when it implements
 * MetadataListener. OK sends the edited title and artist, together with the unchanged art path
 * when one was given; the other two buttons ask for a sticker or for custom art.
 */
package o;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.core.BaseDialogFragment;

/**
 * Edits the song's title and artist shown on the status; it can also put the details on the
 * status as a sticker, or customise the audio art.
 */
public class MetadataDialogFragment extends BaseDialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_ARTIST = "artist";
    private static final String KEY_ALBUM = "album";
    /**
     * null when the dialog was made without art; that decides which save callback OK uses.
     */
    private static final String KEY_ART_PATH = "art_path";

    /** Told what the user did with the song's details. */
    public interface MetadataListener {
        void onMetadataEdited(String title, String artistName);

        void onMetadataEditedWithArt(String title, String artistName, String artPath);

        void onMetadataStickerRequested();

        void onCustomizeAudioArtRequested();
    }

    public static MetadataDialogFragment newInstance(String title, String artist, String album) {
        // With no art path, OK will report through onMetadataEdited.
        return newInstance(title, artist, album, null);
    }

    /** The dialog for a song with custom art; the art is kept when the details are saved. */
    public static MetadataDialogFragment newInstance(String title, String artist, String album, String artPath) {
        MetadataDialogFragment fragment = new MetadataDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_ARTIST, artist);
        args.putString(KEY_ALBUM, album);
        args.putString(KEY_ART_PATH, artPath);
        fragment.setArguments(args);
        return fragment;
    }

    private MetadataListener listener() {
        // Looked up on every click rather than stored, so the current host activity is used; a
        // host that isn't a MetadataListener leaves the buttons doing nothing but closing the
        // dialog.
        return getActivity() instanceof MetadataListener ? (MetadataListener) getActivity() : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the fragment was made without arguments, i.e. not through newInstance.
        Bundle args = requireArguments();
        LinearLayout fields = new LinearLayout(requireContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText title = new EditText(requireContext());
        title.setHint("Title");
        title.setText(args.getString(KEY_TITLE));
        EditText artist = new EditText(requireContext());
        artist.setHint("Artist");
        artist.setText(args.getString(KEY_ARTIST));
        fields.addView(title);
        fields.addView(artist);
        // Read once here; the dialog offers no way to change the art path.
        String artPath = args.getString(KEY_ART_PATH);
        // The album is shown only as the dialog's title and can't be edited.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_ALBUM))
                .setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The fields are read when OK is pressed, so the report holds the edits;
                    // cleared fields give empty strings.
                    MetadataListener listener = listener();
                    if (listener == null) {
                        return;
                    }
                    if (artPath != null) {
                        listener.onMetadataEditedWithArt(title.getText().toString(), artist.getText().toString(), artPath);
                    } else {
                        listener.onMetadataEdited(title.getText().toString(), artist.getText().toString());
                    }
                })
                .setNeutralButton("Sticker", (dialog, which) -> {
                    MetadataListener listener = listener();
                    if (listener != null) {
                        listener.onMetadataStickerRequested();
                    }
                })
                .setNegativeButton("Art", (dialog, which) -> {
                    MetadataListener listener = listener();
                    if (listener != null) {
                        listener.onCustomizeAudioArtRequested();
                    }
                })
                .create();
    }
}
