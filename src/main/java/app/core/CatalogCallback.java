/*
 * One class serves two sheets, and which one depends on the constructor used: deliver and
 * onCatalogLoaded expect a SongCardSheet, while accept expects a BackgroundBottomSheetFragment.
 * Every path posts to one shared main-thread Handler before it touches any view. The song path
 * replaces the repository's cached styles, then rebuilds previews and pushes the sheet UI. The
 * background path first sets the banner and notice visibility, then hands the categories to the
 * adapter.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a loaded catalogue to the sheet that asked for it, on the main thread. Kind 0: the song
 * cards of the catalogue join the song card sheet's styles, and its previews are rebuilt. Kind 5:
 * the background categories become the background sheet's pages; a failed query (null) shows the
 * offline banner and the notice with its retry button, and an empty catalogue the notice.
 */
public final class CatalogCallback implements Callback, CatalogListener {
    /**
     * Static, so every instance posts through the same Handler bound to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int kind;
    public final Object sheet;

    public CatalogCallback(SongCardSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    public CatalogCallback(int kind, BackgroundBottomSheetFragment sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    /** The song cards of the catalogue, from the cache or a fresh load. */
    public void deliver(List cards) {
        MAIN.post(() -> {
            SongCardSheet songCards = (SongCardSheet) sheet;
            // Skips the work when the fragment is no longer attached, because the posted task can
            // run after the sheet has gone.
            if (!songCards.isAdded()) {
                return;
            }
            // The cached list is replaced before the two rebuild calls that follow, so those calls
            // run after the sheet holds the new list.
            songCards.getStyleRepository().cachedStyles = cards;
            songCards.buildPreviewItems();
            songCards.pushSheetUi();
        });
    }

    @Override
    public void onCatalogLoaded(List cards) {
        deliver(cards);
    }

    /** The background catalogue's query result, or null when the query failed. */
    @Override
    public void accept(Object value) {
        // The cast and the display both happen inside the posted task. A null value passes the
        // cast and means the query failed.
        MAIN.post(() -> showCategories((QuerySnapshot) value));
    }

    private void showCategories(QuerySnapshot snapshot) {
        BackgroundBottomSheetFragment backgrounds = (BackgroundBottomSheetFragment) sheet;
        // Each view is null-checked, because the sheet's views may not exist yet, or may no longer
        // exist, when the task runs.
        if (backgrounds.offlineBanner != null) {
            backgrounds.offlineBanner.setVisibility(snapshot == null ? View.VISIBLE : View.GONE);
        }
        // On failure the adapter is left unchanged, so any categories shown earlier stay visible.
        if (snapshot == null) {
            if (backgrounds.catalogNotice != null) {
                backgrounds.catalogNotice.setVisibility(View.VISIBLE);
            }
            return;
        }
        ArrayList<BackgroundCollection> categories = new ArrayList<>();
        // Maps each document to its id and title field, keeping the snapshot's order; CastLong
        // does the same.
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            BackgroundCollection category = new BackgroundCollection();
            category.id = document.getId();
            category.title = document.getString("title");
            categories.add(category);
        }
        if (backgrounds.catalogNotice != null) {
            // An empty result shows the notice: zero documents gives VISIBLE, and three gives
            // GONE. For any non-null snapshot, the banner was already hidden above.
            backgrounds.catalogNotice.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (backgrounds.adapter != null) {
            backgrounds.adapter.setCategories(categories);
        }
    }
}
