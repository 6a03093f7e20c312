/*
 * A bottom sheet for editing an audio file's song name and artist and choosing its album art,
 * which reports the edits to the hosting activity. onAttach takes the host as Callbacks, and
 * onCreate reads the title, artist, audio path and custom art path from the arguments and
 * registers the picker launcher. bindActions then fills the inputs and shows either the custom art
 * file or art loaded from the audio on the shared executor. A picked image reaches onArtResult,
 * which sets selectedArtPath, and the confirm button decides whether anything changed before
 * calling back.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioArtBottomSheet extends BaseBottomSheetFragment implements ImagePickerListener {
    /**
     * One single-thread executor is shared by every instance, so art load tasks from all sheets
     * run one at a time in the order they were submitted.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public Callbacks callbacks;
    public ActivityLauncher pickerLauncher;
    public ArtPicker artPicker;

    public EditText songNameInput;
    public EditText artistNameInput;
    public ImageView albumArtView;
    /**
     * The art path reported on confirm. Null means no chosen file, so the art comes from the audio
     * itself.
     */
    public String selectedArtPath;
    public ProgressBar progressBar;
    public TextView resetArtView;

    public String initialTitle;
    public String initialArtist;
    public String audioPath;
    public String customArtPath;

    public boolean hasArt;
    /**
     * Set only in onArtResult. Once true, confirm reports even when the name is unchanged.
     */
    public boolean artSelectedFromDisk = false;

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        return inflater.inflate(R.layout.audio_art_bottomsheet, container, false);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.audio_art_sheet_title);
    }

    @Override
    public final void bindContent(View view) {
        ImageButton confirmButton = view.findViewById(R.id.confirmButton);
        // A layout without the confirm button gets no confirm listener.
        if (confirmButton == null) return;

        confirmButton.setOnClickListener(v -> {
            String originalFileTitle = getArguments().getString("arg_audio_title");
            String artistName = artistNameInput.getText().toString();
            // The artist and song are always joined with " - ". Artist "A" and song "B" give "A -
            // B", and an empty artist gives " - B".
            String newSongName = artistName + " - " + songNameInput.getText().toString();

            // Reports only when that joined name differs from the "arg_audio_title" argument or an
            // image was picked from disk.
            if (!newSongName.equals(originalFileTitle) || artSelectedFromDisk) {
                // True only when the reported path is the custom art passed in the arguments, for
                // example after a reset back to it.
                boolean isArtSame = customArtPath != null && customArtPath.equals(selectedArtPath);
                callbacks.onAudioArtResult(audioPath, newSongName, selectedArtPath, isArtSame);
            }
            
            // Dismisses whether or not a callback was made.
            dismiss();
        });
    }

    @Override
    public final void bindActions(View view) {
        songNameInput = view.findViewById(R.id.songName);
        artistNameInput = view.findViewById(R.id.artistName);
        albumArtView = view.findViewById(R.id.album_art);
        progressBar = view.findViewById(R.id.art_progress);
        resetArtView = view.findViewById(R.id.reset_art);

        // These fields come from onCreate, so this binding depends on onCreate having run first.
        if (initialTitle != null) {
            songNameInput.setText(initialTitle);
        }
        
        if (initialArtist != null) {
            artistNameInput.setText(initialArtist);
        }

        this.artPicker = new ArtPicker(requireContext(), this, getLifecycle());
        this.artPicker.cropEnabled = false;
        // Custom art counts only when its path is non-empty and names an existing file. Otherwise
        // the art is loaded from the audio path by an ArtLoadTask on the background executor.
        this.hasArt = customArtPath != null && !customArtPath.isEmpty() && new File(customArtPath).exists();

        if (hasArt) {
            loadArt(new File(customArtPath));
        } else {
            backgroundExecutor.execute(new ArtLoadTask(this, 8, audioPath));
        }
        updateResetVisibility();

        view.findViewById(R.id.art_tile).setOnClickListener(v ->  {
            artPicker.launch(artPicker.createImagePickIntent());
        });

        // Reset toggles between the two art sources and does nothing while hasArt is false.
        resetArtView.setOnClickListener(v -> {
            if (hasArt) {
                // If the current selection is the custom art, or there is no custom art, the
                // selection is cleared and the audio's own art reloaded. Otherwise the custom art
                // is restored.
                if (customArtPath == null || customArtPath.equals(selectedArtPath)) {
                    selectedArtPath = null;
                    backgroundExecutor.execute(new ArtLoadTask(this, 8, audioPath));
                } else {
                    selectedArtPath = customArtPath;
                    loadArt(new File(customArtPath));
                }

                updateResetVisibility();
            }
        });
    }
    
    public final void loadArt(File file) {
        try {
            com.bumptech.glide.Glide.with(this)
                 .load(file)
                 .centerCrop()
                 .into(albumArtView);
        } catch (Exception e) {
            // A failed art load leaves the current image in place.
        }
    }
    
    public final void updateResetVisibility() {
        // The null check covers calls made before bindActions has looked up the view.
        if (resetArtView != null) {
            resetArtView.setVisibility(hasArt ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        
        // The host must implement Callbacks, otherwise attaching fails with a RuntimeException.
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
            return;
        }
        
        throw new RuntimeException(context + " must implement AudioArtBottomSheet.Callbacks");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            initialTitle = args.getString("arg_audio_title");
            initialArtist = args.getString("arg_artist_name");
            audioPath = args.getString("arg_audio_path");
            customArtPath = args.getString("arg_custom_art_path");
        }
        
        // Picker results are handed to artPicker, which bindActions creates.
        ResultContract contract = new ResultContract(0);
        pickerLauncher = registerForActivityResult(
                result -> artPicker.handleActivityResult(result),
                contract
        );
    }

    /** A launcher for contract whose results go to callback; this sheet hands it its results. */
    public final ActivityLauncher registerForActivityResult(ActivityResultHandler callback, ResultContract contract) {
        return new ActivityLauncher(this, callback, contract, 0x5D00);
    }

    @Override
    public void c0(int requestCode, int resultCode, Intent data) {
        super.c0(requestCode, resultCode, data);
        if (pickerLauncher != null) {
            pickerLauncher.deliver(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Clearing the callback drops the sheet's reference to the detached activity.
        callbacks = null;
    }

    @Override
    public final void onTrimMemory(int level){}

    @Override
    public final void onArtResult(String uriPath, Uri uri, boolean fromCamera, boolean cancelled, Exception exception) {
        String selectedImagePath = uriPath;

        // Without an activity only the spinner is hidden, and the result is dropped.
        if (getActivity() == null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // When the picker gave no usable path but did give a Uri, MediaUtils resolves the Uri
            // to a file under TEMP_PICK_METADATA, and that file's absolute path is used.
            if ((selectedImagePath == null || !StringUtils.isNotBlank(selectedImagePath)) && uri != null) {
                Context context = requireContext();
                HashMap sharedMap = MyApplication.tagGroups;
                File cachedImageFile = MediaUtils.resolveFileFromUri(context, uri, 
                                                                    AppStoragePaths.TEMP_PICK_METADATA);

                if (cachedImageFile != null) {
                    selectedImagePath = cachedImageFile.getAbsolutePath();
                }
            }

            // A usable path becomes the selection and marks the art as picked from disk. Otherwise
            // an error toast is shown. The spinner is hidden in both cases.
            if (selectedImagePath != null && StringUtils.isNotBlank(selectedImagePath)) {
                selectedArtPath = selectedImagePath;
                artSelectedFromDisk = true;
                hasArt = true;

                loadArt(new File(selectedArtPath));
                updateResetVisibility();
            } else {
                Toast.makeText(getActivity(), getString(R.string.metadata_dialog_image_loading_error), Toast.LENGTH_SHORT).show();
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
