/*
 * Keeps one lazily created instance whose load state is fixed at success and whose glyph checks go
 * to a plain Paint.
 */
package app.core;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The app's emoji font support (the role of AndroidX EmojiCompat): one shared instance that
 * answers whether the emoji font is loaded and whether it draws a given emoji. The device's own
 * emoji font is used, so the font counts as loaded (state 1) from the start.
 */
public final class GlyphProcessor {
    /** The load state when the font is ready. */
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private static GlyphProcessor instance;

    /** Guards initCallbacks. */
    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    /** Callbacks waiting for the font to load. */
    public final List<Object> initCallbacks = new ArrayList<>();

    private final Paint paint = new Paint();

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized GlyphProcessor getInstance() {
        if (instance == null) {
            instance = new GlyphProcessor();
        }
        return instance;
    }

    public int getLoadState() {
        // No loading is tracked, so the result is the same on every call.
        return LOAD_STATE_SUCCEEDED;
    }

    /** Whether the emoji font draws the whole sequence as glyphs. */
    public boolean hasGlyph(String emoji) {
        // The Paint has no typeface set, so Paint.hasGlyph answers for the default font together
        // with the system fallback fonts.
        return paint.hasGlyph(emoji);
    }
}
