/*
 * A single-page sticker catalogue. loadNextPage only marks loading as finished and the end as
 * reached. onStickerCopied turns a copied gallery image into a Sticker and hands it straight to
 * the parent fragment.
 */
package app.core;

import android.net.Uri;

import com.brarolor.audiostatusmaker.R;

/**
 * The catalogue of the user's own stickers, picked from the gallery and copied into the app's
 * custom_stickers folder; all of them are local, so there is one page only.
 */
public class StickerPickerFragment extends StickerCatalogFragment {
    @Override
    public void loadNextPage() {
        loadingStickers = false;
        reachedEnd = true;
    }

    /** A sticker picked from the gallery is copied: the sheet uses it (a failed copy, null, is shown). */
    public void onStickerCopied(Uri uri) {
        // A null uri means the copy failed: the error message is shown and nothing is picked.
        if (uri == null) {
            showMessage(R.string.sticker_error_generic);
            return;
        }
        // The parent fragment must implement StickerSelectionListener; the pick is sent as
        // confirmed.
        Sticker sticker = new Sticker();
        sticker.uri = uri;
        sticker.sourceType = 3; // from the gallery
        ((StickerSelectionListener) getParentFragment()).onStickerSelected(sticker, true);
    }
}
