/*
 * A holder of several unrelated pieces of app state: purchase attribution fields, the save
 * parameters of a trimmed clip, a frame scheduler, a last-in-first-out object pool, and the
 * sticker catalogue loader. loadStickers turns the "stickers" query results into Sticker records
 * plus their distinct categories. sync reuses it to hand only the categories to a listener. One
 * shared instance is made lazily by getInstance.
 */
package app.core;

import android.content.Context;
import android.view.Choreographer;

import androidx.media3.common.C;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Small records and holders of the app:
 * <ul>
 * <li>the purchase attribution that is stored for a buyer ({@link #accountId}, {@link #email},
 * {@link #displayName}, also read as {@link #first}, {@link #second}, {@link #third});</li>
 * <li>the save parameters of a trimmed clip ({@link #x} the range in seconds, {@link #y} the
 * extension, {@link #H} the source path);</li>
 * <li>the frame scheduler of a frame source: the main thread's choreographer and the callback
 * that it posts;</li>
 * <li>a pool of reusable objects ({@link #acquire()}, {@link #release(Object)});</li>
 * <li>the sticker catalog of the sticker sheet ({@link #loadStickers}) and its categories
 * ({@link #sync}).</li>
 * </ul>
 */
public final class AccountInfo {

    /** A load error that is reported and never retried. */
    public static final RetryDecision NO_RETRY = new RetryDecision(2, C.TIME_UNSET);

    // Purchase attribution.
    public Object accountId;
    public Object email;
    public Object displayName;
    public Object first;
    public Object second;
    public Object third;

    // Save parameters.
    public double[] x;
    public String y;
    public String H;

    /** The holder that a frame task reaches its handler through. */
    public Object holder;

    // Frame scheduling.
    public Object choreographer;
    public Object frameCallback;

    /**
     * Used as a stack: release pushes to the front and acquire pops from the front, so the object
     * released last comes back first. For example, release(a) then release(b) means acquire gives
     * b, then a.
     */
    private final ArrayDeque<Object> pool = new ArrayDeque<>();

    public AccountInfo() {
    }

    /** The frame scheduler of the frame source: frames come from this thread's choreographer. */
    public AccountInfo(Object frameSource) {
        this.frameCallback = frameSource;
        // Choreographer.getInstance belongs to the calling thread and needs that thread to have a
        // Looper, so this constructor must run on such a thread.
        this.choreographer = Choreographer.getInstance();
    }

    /** A pooled object, or null when the pool is empty. */
    public synchronized Object acquire() {
        return pool.pollFirst();
    }

    /** Puts the object back into the pool. */
    public synchronized void release(Object object) {
        // A null is never stored, so a null from acquire always means the pool is empty.
        if (object != null) {
            pool.addFirst(object);
        }
    }

    /** Empties the pool. */
    public synchronized void release() {
        pool.clear();
    }

    /** The shared instance of the app. */
    public static volatile AccountInfo instance;

    /** The shared instance, made on first use. */
    public static AccountInfo getInstance(Context context) {
        // Double-checked locking: the volatile field lets the first check run without the lock,
        // and the second check under the lock stops two threads from each making an instance.
        if (instance == null) {
            synchronized (AccountInfo.class) {
                if (instance == null) {
                    instance = new AccountInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the active stickers of the "stickers" catalogue and hands them to the callback with
     * their categories (the distinct "category" names, in the order first met), or hands it the
     * error.
     */
    public static void loadStickers(StickerCatalogCallback callback) {
        AppHelper.observeActiveItems("stickers", (Callback5) (eventType, eventData) -> {
            // A nonzero event type means eventData is the exception. Type 0 means it is a
            // QuerySnapshot.
            if (eventType != 0) {
                callback.onStickerError((Exception) eventData);
                return;
            }
            // Categories keep the order in which they are first met. For documents with categories
            // A, B, A, the list is [A, B].
            ArrayList<String> categories = new ArrayList<>();
            ArrayList<Sticker> stickers = new ArrayList<>();
            for (DocumentSnapshot document : ((QuerySnapshot) eventData).getDocuments()) {
                Sticker sticker = new Sticker();
                sticker.stickerId = document.getId();
                sticker.imageUrl = document.getString("imageUrl");
                // The document's category is stored as the sticker's label.
                sticker.label = document.getString("category");
                stickers.add(sticker);
                // A sticker with no category is still listed but adds no category.
                if (sticker.label != null && !categories.contains(sticker.label)) {
                    categories.add(sticker.label);
                }
            }
            // The offline flag is always false on this path.
            callback.onStickersLoaded(categories, stickers, false);
        });
    }

    /**
     * Loads the categories of the sticker catalogue and hands them to the listener: each
     * category's name is both its id and its label. An error is handed on as it is.
     */
    public void sync(StickerCategoriesListener listener) {
        loadStickers(new StickerCatalogCallback() {
            @Override
            public void onStickerError(Exception exc) {
                listener.onLoadError(exc);
            }

            @Override
            public void onStickersLoaded(ArrayList categories, ArrayList stickers, boolean offline) {
                // The listener gets the same names twice, as ids and as labels. The second list is
                // a copy, so changing one does not change the other.
                listener.onCategoriesLoaded(categories, new ArrayList(categories), offline);
            }
        });
    }
}
