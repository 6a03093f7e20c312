/*
 * Holds the progress of a looping load in plain fields that other code advances. The methods here
 * record an item's duration, gather bitmaps under the object's lock, and end the run on failure.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the items of a media sequence one after another, starting over after the last one:
 * currentLoader loads the item at currentIndex, and loopCount counts the passes.
 */
public class SequenceLoader {
    /** Loads one item of the sequence. */
    public interface ItemLoader {
        void start();

        void release();
    }

    public final ItemList items;
    public final Object loaderFactory;
    public final Object loaderSettings;
    public ItemLoader currentLoader;
    public int currentIndex;
    public int loopCount;
    public boolean currentStarted;
    public long currentDurationUs;
    public volatile boolean released;
    public Throwable error;
    /**
     * Filled under the object's lock by pushBitmap, so readers on other threads should hold that
     * lock too.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public SequenceLoader(ItemList items, Object loaderFactory, Object loaderSettings) {
        this.items = items;
        this.loaderFactory = loaderFactory;
        this.loaderSettings = loaderSettings;
    }

    /** Marks the current item done, with the duration of its item. */
    public void finishCurrent() {
        Object item = items.get(currentIndex);
        // Items that are not SequenceItem count as 0; currentIndex is not advanced here.
        currentDurationUs = item instanceof SequenceItem ? ((SequenceItem) item).durationUs : 0L;
    }

    /** Takes a decoded bitmap of the current item. */
    public synchronized void pushBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    /** Stops the sequence with error. */
    public void onError(Throwable error) {
        // The error is written before the volatile released flag, so any thread that reads
        // released as true also sees this error.
        this.error = error;
        released = true;
        if (currentLoader != null) {
            currentLoader.release();
        }
    }
}
