package app.core;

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
}
