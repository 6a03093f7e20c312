/*
 * Runs on a background thread. It loads the cover art at a small size, derives a colour map from
 * it and merges that over the composite's existing colours. The result is posted to the main
 * looper, where it is applied only if manager still lists this task's revision as the newest for
 * viewId. Every early return leaves the editor unchanged.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Rebuilds, off the main thread, the colours of a song card whose colours come from its album
 * art: the art's average colour becomes the surface, its most saturated colour the accent, and
 * the inks are black or white, whichever reads on them. The new composite goes into the editor
 * on the main thread, unless a newer rebuild of the same card was started meanwhile or the
 * session ended. Without art, the card keeps its colours.
 */
public final class RebuildTask implements Runnable {
    /** The size that the art is sampled at. */
    private static final int ART_SIZE = 64;

    public final ArtworkLoader loader;
    public final ImageDTO snapshot;
    public final EditSessionManager manager;
    public final UUID viewId;
    /**
     * Compared on the main thread with manager.revisionCounts for viewId; any other value there
     * means this result is stale.
     */
    public final int revision;
    public final boolean isAutoUpdate;
    public final RebuildCallback callback;

    public RebuildTask(ArtworkLoader loader, ImageDTO snapshot, EditSessionManager manager, UUID viewId, int revision,
            boolean isAutoUpdate, RebuildCallback callback) {
        this.loader = loader;
        this.snapshot = snapshot;
        this.manager = manager;
        this.viewId = viewId;
        this.revision = revision;
        this.isAutoUpdate = isAutoUpdate;
        this.callback = callback;
    }

    @Override
    public void run() {
        CompositeDTO composite = snapshot.getComposite();
        // A snapshot with no composite has nothing to recolour.
        if (composite == null) {
            return;
        }
        Bitmap art;
        try {
            // Loading can throw; the error is reported under the composite's style id, and the
            // rebuild stops without touching the editor.
            art = loader.loadCoverArt(snapshot, ART_SIZE);
        } catch (RuntimeException e) {
            Analytics.reportError("rebuild_art", composite.getStyleId(), e);
            return;
        }
        if (art == null) {
            return;
        }
        // Copying the old map keeps the colours not derived from the art, and putAll then
        // overwrites the five art-derived roles; a null map starts empty.
        Map colors = composite.getColors() != null ? new HashMap(composite.getColors()) : new HashMap();
        colors.putAll(artColors(art));
        // setColors runs here, before the post, so the composite already holds the new colours
        // when the main-thread check runs.
        composite.setColors(colors);
        // The revision check and the editor update run together on the main looper, so they see
        // manager's state as main-thread code leaves it.
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer latest = (Integer) manager.revisionCounts.get(viewId);
            // A missing entry (null) is tested first, so latest is never unboxed while null; after
            // that, != against the int revision compares values, not references.
            if (manager.destroyed || latest == null || latest != revision) {
                return;
            }
            PhotoEditor photoEditor = (PhotoEditor) manager.modelProvider.get();
            // The model provider may return no editor, in which case the result is dropped.
            if (photoEditor == null) {
                return;
            }
            photoEditor.setComposite(viewId, composite);
            callback.onRebuilt(viewId, composite);
        });
    }

    /** The colours taken from art, by colour role. */
    public static Map<String, Integer> artColors(Bitmap art) {
        Map<String, Integer> colors = new HashMap<>();
        int surface = averageColor(art);
        int accent = mostSaturatedColor(art, surface);
        colors.put("surface", surface);
        colors.put("accent", accent);
        // onSurface and ink get the same value: the ink chosen for the surface colour.
        colors.put("onSurface", inkOn(surface));
        colors.put("ink", inkOn(surface));
        colors.put("onAccent", inkOn(accent));
        return colors;
    }

    private static int averageColor(Bitmap art) {
        // Filtered scaling down to one pixel blends the whole image into one colour.
        Bitmap one = Bitmap.createScaledBitmap(art, 1, 1, true);
        // OR with 0xFF000000 makes the alpha fully opaque and drops any transparency from the
        // average.
        return one.getPixel(0, 0) | 0xFF000000;
    }

    private static int mostSaturatedColor(Bitmap art, int fallback) {
        // An 8 by 8 sample, 64 pixels, keeps the search cheap.
        Bitmap small = Bitmap.createScaledBitmap(art, 8, 8, true);
        float[] hsv = new float[3];
        // Scores lie between 0 and 1, so starting at -1 lets the first pixel always replace the
        // fallback.
        float best = -1F;
        int bestColor = fallback;
        for (int y = 0; y < small.getHeight(); y++) {
            for (int x = 0; x < small.getWidth(); x++) {
                int pixel = small.getPixel(x, y) | 0xFF000000;
                Color.colorToHSV(pixel, hsv);
                // Saturation weighted by value, so dark greys do not win.
                float score = hsv[1] * hsv[2];
                // Strictly greater keeps the first of equal scores in row order.
                if (score > best) {
                    best = score;
                    bestColor = pixel;
                }
            }
        }
        return bestColor;
    }

    /** Black on light colours, white on dark ones. */
    private static int inkOn(int color) {
        // Weighted luma in the range 0 to 1. Pure yellow (255, 255, 0) gives 0.886, above 0.6, so
        // the ink is black; pure blue gives 0.114, so the ink is white.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }
}
