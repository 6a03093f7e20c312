/*
 * Process-wide holder of templates and a converter, created once on first use under a lock;
 * getInstance ignores its Context. templateOf is a static helper that derives a DNA profile from
 * an entry's config without touching the instance.
 */
package app.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The templates of this process: the templates screen stores the chosen template here under its
 * id, and the editor looks it up by the "template_id" extra.
 */
public final class TemplateRepository {
    private static TemplateRepository instance;

    /** The templates by id. */
    public final Map<String, TemplateEntry> entries = new ConcurrentHashMap<>();

    /** Reads stored template rows as templates. */
    public final TemplateConverter mapper = new TemplateConverter(new JsonMapper(0));

    private TemplateRepository() {
    }

    public static synchronized TemplateRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TemplateRepository();
        }
        return instance;
    }

    /**
     * The template's DNA: its medium (a photo background or a plain one), the length band of its
     * audio, and its category as archetype family. The element count is not known before the
     * template is opened.
     */
    public static DnaProfile templateOf(TemplateEntry entry) {
        if (entry == null) {
            return null;
        }
        TemplateConfig config = entry.getConfig();
        String medium = null;
        String lengthBand = null;
        if (config != null) {
            TemplateBackground background = config.getBackground();
            // A background with an image gives "photo", and a missing background or image gives
            // "color"; with no config the medium stays null.
            medium = background != null && background.getImage() != null ? "photo" : "color";
            AudioClip audio = config.getAudio();
            if (audio != null) {
                double seconds = audio.getDuration();
                // Band edges: 14.9 s gives "lt_15s", 15 s gives "15_30s" and 30 s gives "ge_30s";
                // with no audio the band stays null.
                lengthBand = seconds < 15 ? "lt_15s" : seconds < 30 ? "15_30s" : "ge_30s";
            }
        }
        return new DnaProfile(medium, lengthBand, entry.getCategoryId(), null);
    }
}
