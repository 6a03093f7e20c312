/*
 * Builds the song card catalog from raw CardRecord entries, filtering out unusable ones and
 * counting them, then sorts, caches and reports the result. buildCatalog parses each usable
 * record's spec with StyleParser.parseStyle and rebuilds the SongCard with the record's order,
 * premium flag and label. It hands the sorted list to reportCatalogLoaded, which updates the
 * static cache and timestamp, logs a Firebase Analytics event with the counts, and then notifies
 * the listener. As a ResourceResolver it also returns a UriLoaderFactory bound to its context.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SongCardCatalogLoader implements ResourceResolver {
    public final Context context;

    /**
     * Static so the last loaded catalog is shared across instances; volatile so a list set on one
     * thread is visible on others.
     */
    public static volatile List cachedCards;
    /**
     * Taken from SystemClock.elapsedRealtime, a monotonic clock since boot, so it is unaffected by
     * wall-clock changes.
     */
    public static volatile long lastLoadedAt;

    public SongCardCatalogLoader(Context context) {
        this.context = context;
    }

    public SongCardCatalogLoader(EditStatusActivity activity) {
        // Keeps the application context rather than the activity, so the loader does not hold the
        // activity alive.
        this.context = activity.getApplicationContext();
    }

    @Override
    public ResourceDecoder resolve(MediaHub hub) {
       return new UriLoaderFactory(this.context, 0);
    }

    public void reportCatalogLoaded(List cards, int dropped, int droppedTooNew, CatalogListener listener) {
        // Cache and timestamp are updated before analytics runs, so they are current even if
        // logging fails.
        cachedCards = cards;
        lastLoadedAt = SystemClock.elapsedRealtime();
        Set events = Analytics.EVENTS;
        Context appContext = this.context;
        int count = cards.size();
        // Analytics errors go to ErrorReporter, and errors from reporting are ignored too, so the
        // listener below is always reached.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
            Bundle bundle = new Bundle();
            bundle.putLong("count", count);
            bundle.putLong("dropped", dropped);
            bundle.putLong("dropped_too_new", droppedTooNew);
            firebaseAnalytics.logEvent("song_card_catalog_loaded", bundle);
        } catch (Exception e) {
            try {
                ErrorReporter.getInstance().report(e);
            } catch (Exception e2) {
            }
        }
        // The listener receives the same list that was just cached.
        listener.onCatalogLoaded(cards);
    }

    public static final void buildCatalog(SongCardCatalogLoader loader, ArrayList records, CatalogListener listener) {
        FontTier fontTier = StyleRepository.DEFAULT_CONVERTER;
        JsonMapper gson = StyleRepository.DEFAULT_FORMAT;
        // Wraps the default converter's fontTier lookup as a callable; the same instance is passed
        // to parseStyle for every record's spec.
        ActionDispatcher resolveTier = new ActionDispatcher(1, fontTier, FontTier.class, "fontTier", "fontTier(Ljava/lang/String;)Lcom/brarolor/audiostatusmaker/songcards/FontTier;", 0, 9);
        Checks.checkParameterNotNull("gson", gson);
        ArrayList cards = new ArrayList();
        int dropped = 0;
        int droppedTooNew = 0;
        for (Object element : records) {
            CardRecord record = (CardRecord) element;
            // Null entries in the input count as ordinary drops.
            if (record == null) {
                dropped++;
            } else {
                String spec = record.getSpec();
                // Only an exact TRUE for isDeleted or FALSE for isActive drops the record, so null
                // flags leave it eligible; a null, empty or blank spec also drops it.
                if (spec == null || StringUtils2.isBlank(spec) || Checks.areEqual(record.getIsDeleted(), Boolean.TRUE) || Checks.areEqual(record.getIsActive(), Boolean.FALSE)) {
                    dropped++;
                } else {
                    // Cards that need a newer engine are counted apart from other dropped ones.
                    Integer minEngine = record.getMinEngine();
                    // A null minEngine counts as 1, so only values of 2 or more land in the
                    // too-new count.
                    if ((minEngine != null ? minEngine.intValue() : 1) > 1) {
                        droppedTooNew++;
                    } else {
                        CardSpecCache cardSpecCache = StyleParser.STYLE_ID_PATTERN;
                        String spec2 = record.getSpec();
                        Checks.checkExpressionNotNull("getSpec(...)", spec2);
                        LoggerRegistry result = StyleParser.parseStyle(spec2, gson, resolveTier);
                        // Success yields a card, a CardSpecFailure is counted by its tooNew flag,
                        // and any other result type throws IllegalStateFailure.
                        if (result instanceof CardSpecSuccess) {
                            CardSpecSuccess cardSpecSuccess = (CardSpecSuccess) result;
                            SongCard card = cardSpecSuccess.value;
                            Boolean isPremium = record.getIsPremium();
                            // A missing isPremium flag defaults to premium (true).
                            boolean premium = isPremium != null ? isPremium.booleanValue() : true;
                            Integer sortOrder = record.getSortOrder();
                            // Record sort order is offset by 1000, e.g. sortOrder 5 gives 1005 and
                            // a null sortOrder gives 1000.
                            int userVisibleOrder = (sortOrder != null ? sortOrder.intValue() : 0) + 1000;
                            String label = record.getLabel();
                            String trimmed = null;
                            // The label is trimmed and an empty result becomes null, so a
                            // whitespace-only label is stored as no label.
                            if (label != null) {
                                String trimmed2 = StringUtils2.trim(label).toString();
                                if (trimmed2 != null) {
                                    String trimmed3 = trimmed2.length() <= 0 ? null : trimmed2;
                                    if (trimmed3 != null) {
                                        trimmed = trimmed3;
                                    }
                                }
                            }
                            String id = card.id;
                            int engine = card.engine;
                            String nameKey = card.nameKey;
                            List fontKeys = card.fontKeys;
                            float durationSeconds = card.durationSeconds;
                            Map backgrounds = card.backgrounds;
                            CompositeDTO overlays = card.overlays;
                            Set defaults = SongCard.DEFAULTS;
                            Checks.checkParameterNotNull("nameKey", nameKey);
                            // The new card keeps the parsed id, engine, name key, fonts, duration,
                            // backgrounds and overlays but takes order, premium flag and label
                            // from the record.
                            cards.add(new SongCard(id, engine, userVisibleOrder, premium, nameKey, fontKeys, durationSeconds, backgrounds, overlays, trimmed));
                        } else if (!(result instanceof CardSpecFailure)) {
                            throw new IllegalStateFailure(0, 0);
                        } else if (((CardSpecFailure) result).tooNew) {
                            droppedTooNew++;
                        } else {
                            dropped++;
                        }
                    }
                }
            }
        }
        // Cards are sorted before reporting, so both the cache and the listener see the ordered
        // list along with both drop counts.
        loader.reportCatalogLoaded(CollectionUtils.sortedWith(cards, new ComparatorFunction(24)), dropped, droppedTooNew, listener);
    }
}
