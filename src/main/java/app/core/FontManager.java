/*
 * A process-wide singleton. The first getInstance scans the assets' fonts folder, loads each .ttf
 * or .otf file it finds and posts the list. getTypeface then serves typefaces by name from a cache
 * shared by all callers, and from and loadTypeface are aliases of getInstance and getTypeface.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fonts of text items: each font is a file {@code fonts/<name>.ttf} in the app's assets. A
 * loaded typeface is kept, and a name without a file gives the default typeface. The fonts found
 * are published as a list of {@link FontInfo}.
 */
public final class FontManager {
    private static FontManager instance;

    private final Context context;
    private final Map<String, Typeface> cache = new HashMap<>();
    public final Typeface defaultTypeface = Typeface.DEFAULT;
    /** Every font in the assets. */
    public final MutableLiveData<List<FontInfo>> fonts = new MutableLiveData<>();
    /** The same list under the name the font picker reads. */
    public final MutableLiveData<List<FontInfo>> fontList = fonts;

    private FontManager(Context context) {
        // The application context is kept because the singleton can outlive the activity it was
        // first asked from.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        List<FontInfo> list = new ArrayList<>();
        try {
            String[] files = this.context.getAssets().list("fonts");
            if (files != null) {
                for (String file : files) {
                    // The extension check ignores case. Both extensions are four characters long,
                    // so cutting four characters strips either one: Title.ttf gives Title.
                    if (file.toLowerCase(Locale.US).endsWith(".ttf") || file.toLowerCase(Locale.US).endsWith(".otf")) {
                        list.add(loadFont(file.substring(0, file.length() - 4)));
                    }
                }
            }
        } catch (IOException e) {
            // No fonts folder: the list stays empty and every text uses the default typeface.
        }
        // postValue may be called from any thread; observers receive the list later, on the main
        // thread.
        fonts.postValue(list);
    }

    public static synchronized FontManager getInstance(Context context) {
        // Synchronized, so concurrent first calls still make a single instance; the contexts of
        // later calls are ignored.
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    public static FontManager from(Context context) {
        return getInstance(context);
    }

    /** The typeface of the named font, or the default typeface when it has no file. */
    public synchronized Typeface getTypeface(String name) {
        // A null or empty name skips the cache entirely.
        if (name == null || name.isEmpty()) {
            return defaultTypeface;
        }
        Typeface cached = cache.get(name);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = defaultTypeface;
        // .ttf is tried before .otf. createFromAsset throws for a missing file, which moves on to
        // the next extension.
        for (String ext : new String[]{".ttf", ".otf"}) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ext);
                break;
            } catch (RuntimeException e) {
                // Try the next extension; without any file the default stays.
            }
        }
        // A name with no file is cached with the default typeface as well, so the asset lookup
        // runs only once per name.
        cache.put(name, typeface);
        return typeface;
    }

    /** The named font with its typeface; fonts are free. */
    public FontInfo loadFont(String name) {
        return new FontInfo(name, getTypeface(name), false);
    }

    public Typeface loadTypeface(String name) {
        return getTypeface(name);
    }
}
