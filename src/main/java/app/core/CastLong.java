/*
 * Maps a query event onto a WrapperAdapter's onCategoriesLoaded. The adapter is always called from
 * a post to the main looper, so it is only ever touched on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Turns the answer of a catalogue query into the callback of a screen. Kind 5 hands the category
 * documents (a QuerySnapshot) of the background browser, as BackgroundCollection items, to its
 * WrapperAdapter on the main thread; a failed query hands on no list and the failure flag.
 */
public final class CastLong implements Callback5 {
    public final int kind;
    public final Object target;

    public CastLong(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** eventType 0 carries the QuerySnapshot, 1 the exception of a failed query. */
    @Override
    public void onEvent(int eventType, Object eventData) {
        // The target is cast to WrapperAdapter whatever kind holds, so the target passed in must
        // be a WrapperAdapter.
        WrapperAdapter adapter = (WrapperAdapter) target;
        if (eventType == 0) {
            ArrayList<BackgroundCollection> categories = new ArrayList<>();
            // Each document becomes one category holding its id and its title field; a missing
            // title stays null. The categories keep the snapshot's order.
            for (DocumentSnapshot document : ((QuerySnapshot) eventData).getDocuments()) {
                BackgroundCollection category = new BackgroundCollection();
                category.id = document.getId();
                category.title = document.getString("title");
                categories.add(category);
            }
            // The list is fully built before the post and is not touched again afterwards, so from
            // then on the adapter is its only user.
            new Handler(Looper.getMainLooper()).post(() -> adapter.onCategoriesLoaded(categories, false));
        } else {
            // Any eventType other than 0 counts as a failure: no list is passed, and the error
            // flag is true.
            new Handler(Looper.getMainLooper()).post(() -> adapter.onCategoriesLoaded(null, true));
        }
    }
}
