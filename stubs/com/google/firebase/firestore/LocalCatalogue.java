// Stand-in part: the local catalogue that the Cloud Firestore stand-in answers queries from (the
// Firestore service can't be reached from this build).
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The documents of each collection, as JSON: the Unsplash topics of the photo picker, the
 * categories of the status templates and their search index (made from the templates), the
 * stickers with their categories, and the background categories; the photos of a topic, the
 * templates of a category and the backgrounds of a category are in its "items" subcollection (the
 * images are the app's own placeholder drawables).
 */
final class LocalCatalogue {
    private static final String DRAWABLE_IMAGE = "android.resource://com.brarolor.audiostatusmaker/drawable/";

    private static final String UNSPLASH_TOPICS = "["
            + "{\"id\":\"nature\",\"label\":\"Nature\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"wallpapers\",\"label\":\"Wallpapers\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"textures-patterns\",\"label\":\"Textures\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"travel\",\"label\":\"Travel\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"film\",\"label\":\"Film\",\"isActive\":false,\"isDeleted\":false}"
            + "]";

    /** The photos of each topic, under the topic named by their "category" field. */
    private static final String UNSPLASH_TOPIC_ITEMS = "["
            + "{\"id\":\"local-forest\",\"category\":\"nature\",\"rawUrl\":\"" + DRAWABLE_IMAGE + "bg_color_green\",\"photographerName\":\"Local Catalogue\",\"color\":\"#43A047\",\"width\":1080,\"height\":1920,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"local-sunset\",\"category\":\"nature\",\"rawUrl\":\"" + DRAWABLE_IMAGE + "bg_color_orange\",\"photographerName\":\"Local Catalogue\",\"color\":\"#FB8C00\",\"width\":1080,\"height\":1920,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"local-checks\",\"category\":\"textures-patterns\",\"rawUrl\":\"" + DRAWABLE_IMAGE + "bg_pattern_checks\",\"photographerName\":\"Local Catalogue\",\"color\":\"#9E9E9E\",\"width\":1080,\"height\":1080,\"isActive\":true,\"isDeleted\":false}"
            + "]";

    private static final String TEMPLATES = "["
            + "{\"id\":\"good_morning\",\"name\":\"Good Morning\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"love\",\"name\":\"Love\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"birthday\",\"name\":\"Birthday\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"good_night\",\"name\":\"Good Night\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"festival\",\"name\":\"Festival\",\"isActive\":true,\"isDeleted\":true}"
            + "]";

    /**
     * The templates, each in the "items" of the category named by its "category" field; json is the
     * template itself, as the app reads it.
     */
    private static final String TEMPLATE_ITEMS = "["
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e01\",\"category\":\"good_morning\",\"schemaVersion\":1,\"isActive\":true,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Sunrise\\\",\\\"categoryId\\\":\\\"good_morning\\\",\\\"premium\\\":false,\\\"config\\\":{}}\"},"
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e02\",\"category\":\"good_morning\",\"schemaVersion\":1,\"isActive\":true,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Golden Hour\\\",\\\"categoryId\\\":\\\"good_morning\\\",\\\"premium\\\":true,\\\"config\\\":{}}\"},"
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e03\",\"category\":\"love\",\"schemaVersion\":1,\"isActive\":true,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Heartbeat\\\",\\\"categoryId\\\":\\\"love\\\",\\\"premium\\\":false,\\\"config\\\":{}}\"},"
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e04\",\"category\":\"birthday\",\"schemaVersion\":1,\"isActive\":true,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Candles\\\",\\\"categoryId\\\":\\\"birthday\\\",\\\"premium\\\":false,\\\"config\\\":{}}\"},"
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e05\",\"category\":\"good_night\",\"schemaVersion\":1,\"isActive\":true,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Moonlight\\\",\\\"categoryId\\\":\\\"good_night\\\",\\\"premium\\\":false,\\\"config\\\":{}}\"},"
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e06\",\"category\":\"good_night\",\"schemaVersion\":1,\"isActive\":true,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Starry Sky\\\",\\\"categoryId\\\":\\\"good_night\\\",\\\"premium\\\":true,\\\"config\\\":{}}\"},"
            + "{\"id\":\"3f1c6a52-0d1e-4a7b-9c1e-1a2b3c4d5e07\",\"category\":\"good_night\",\"schemaVersion\":1,\"isActive\":false,\"isDeleted\":false,"
            + "\"json\":\"{\\\"name\\\":\\\"Retired\\\",\\\"categoryId\\\":\\\"good_night\\\",\\\"premium\\\":false,\\\"config\\\":{}}\"}"
            + "]";

    private static final String STICKERS = "["
            + "{\"id\":\"heart\",\"category\":\"love\",\"imageUrl\":\"" + DRAWABLE_IMAGE + "ph_sticker\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"spark\",\"category\":\"love\",\"imageUrl\":\"" + DRAWABLE_IMAGE + "ph_lightning\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"notes\",\"category\":\"music\",\"imageUrl\":\"" + DRAWABLE_IMAGE + "ph_music_notes\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"lock\",\"category\":\"music\",\"imageUrl\":\"" + DRAWABLE_IMAGE + "ph_lock\",\"isActive\":false,\"isDeleted\":false},"
            + "{\"id\":\"frame\",\"category\":\"party\",\"imageUrl\":\"" + DRAWABLE_IMAGE + "ph_image\",\"isActive\":true,\"isDeleted\":true}"
            + "]";

    private static final String BACKGROUNDS = "["
            + "{\"id\":\"colours\",\"title\":\"Colours\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"patterns\",\"title\":\"Patterns\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"seasonal\",\"title\":\"Seasonal\",\"isActive\":false,\"isDeleted\":false}"
            + "]";

    /** The backgrounds, each under the category named by its "category" field. */
    private static final String BACKGROUND_ITEMS = "["
            + "{\"id\":\"blue\",\"category\":\"colours\",\"name\":\"Blue\",\"path\":\"" + DRAWABLE_IMAGE + "bg_color_blue\",\"isPremium\":false,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"green\",\"category\":\"colours\",\"name\":\"Green\",\"path\":\"" + DRAWABLE_IMAGE + "bg_color_green\",\"isPremium\":false,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"orange\",\"category\":\"colours\",\"name\":\"Orange\",\"path\":\"" + DRAWABLE_IMAGE + "bg_color_orange\",\"isPremium\":false,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"purple\",\"category\":\"colours\",\"name\":\"Purple\",\"path\":\"" + DRAWABLE_IMAGE + "bg_color_purple\",\"isPremium\":false,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"red\",\"category\":\"colours\",\"name\":\"Red\",\"path\":\"" + DRAWABLE_IMAGE + "bg_color_red\",\"isPremium\":false,\"isActive\":true,\"isDeleted\":true},"
            + "{\"id\":\"checks\",\"category\":\"patterns\",\"name\":\"Checks\",\"path\":\"" + DRAWABLE_IMAGE + "bg_pattern_checks\",\"isPremium\":false,\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"stripes\",\"category\":\"patterns\",\"name\":\"Stripes\",\"path\":\"" + DRAWABLE_IMAGE + "bg_pattern_stripes\",\"isPremium\":true,\"isActive\":true,\"isDeleted\":false}"
            + "]";

    private LocalCatalogue() {
    }

    /** The documents of the collection; none for an unknown collection. */
    static List<Map<String, Object>> documents(String collection) {
        String json;
        String parent = null;
        if ("unsplash_topics".equals(collection)) {
            json = UNSPLASH_TOPICS;
        } else if (collection.matches("unsplash_topics/[^/]+/items")) {
            json = UNSPLASH_TOPIC_ITEMS;
            // Firestore finds a subcollection's documents by path, but here all items share one
            // array and "templates/love/items" keeps those whose "category" is "love", so an item
            // without that field belongs to no subcollection.
            parent = collection.split("/")[1];
        } else if ("templates".equals(collection)) {
            json = TEMPLATES;
        } else if (collection.matches("templates/[^/]+/items")) {
            json = TEMPLATE_ITEMS;
            parent = collection.split("/")[1];
        } else if ("templateSearchIndex".equals(collection)) {
            // The search index has no stored data of its own: each template item becomes an entry
            // through searchEntry, keeping the template's id, so the index always follows
            // TEMPLATE_ITEMS.
            json = TEMPLATE_ITEMS;
        } else if ("stickers".equals(collection)) {
            json = STICKERS;
        } else if ("backgrounds".equals(collection)) {
            json = BACKGROUNDS;
        } else if (collection.matches("backgrounds/[^/]+/items")) {
            json = BACKGROUND_ITEMS;
            parent = collection.split("/")[1];
        } else {
            return Collections.emptyList();
        }
        try {
            JSONArray array = new JSONArray(json);
            List<Map<String, Object>> documents = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Map<String, Object> document = toMap(array.getJSONObject(i));
                if ("templateSearchIndex".equals(collection)) {
                    document = searchEntry(document);
                }
                if (parent == null || parent.equals(document.get("category"))) {
                    documents.add(document);
                }
            }
            return documents;
        } catch (JSONException e) {
            // A malformed catalogue throws out of Query.a() on the calling thread instead of
            // failing the returned result as a Firestore read would.
            throw new IllegalStateException("Bad catalogue for " + collection, e);
        }
    }

    /**
     * A template's entry in the search index: its name as label, whether it is premium, and the
     * words of its name and category as search tokens.
     */
    private static Map<String, Object> searchEntry(Map<String, Object> template) throws JSONException {
        JSONObject json = new JSONObject((String) template.get("json"));
        Map<String, Object> entry = new HashMap<>(template);
        entry.put("label", json.getString("name"));
        entry.put("isPremium", json.getBoolean("premium"));
        entry.put("isDisabled", false);
        String words = json.getString("name") + " " + template.get("category");
        // The name and category are joined and split on every run of characters other than
        // lowercase letters and digits, so "Golden Hour" in good_morning gives the tokens golden,
        // hour, good and morning, which array-contains conditions then match.
        entry.put("searchTokens", Arrays.asList(words.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")));
        return entry;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // org.json gives Integer for a small whole number such as 1080, where Firestore gives
            // Long, and a nested JSON array stays a JSONArray, not the List that Firestore
            // returns.
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value == JSONObject.NULL) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }
}
