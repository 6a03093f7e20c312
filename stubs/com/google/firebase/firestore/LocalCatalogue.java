// Stand-in part: the local catalogue that the Cloud Firestore stand-in answers queries from (the
// Firestore service can't be reached from this build).
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The documents of each collection, as JSON: the Unsplash topics of the photo picker, the
 * categories of the status templates, and the stickers with their categories (their images are
 * the app's own placeholder drawables).
 */
final class LocalCatalogue {
    private static final String UNSPLASH_TOPICS = "["
            + "{\"id\":\"nature\",\"label\":\"Nature\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"wallpapers\",\"label\":\"Wallpapers\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"textures-patterns\",\"label\":\"Textures\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"travel\",\"label\":\"Travel\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"film\",\"label\":\"Film\",\"isActive\":false,\"isDeleted\":false}"
            + "]";

    private static final String TEMPLATES = "["
            + "{\"id\":\"good_morning\",\"name\":\"Good Morning\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"love\",\"name\":\"Love\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"birthday\",\"name\":\"Birthday\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"good_night\",\"name\":\"Good Night\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"festival\",\"name\":\"Festival\",\"isActive\":true,\"isDeleted\":true}"
            + "]";

    private static final String STICKER_IMAGE = "android.resource://com.brarolor.audiostatusmaker/drawable/";

    private static final String STICKERS = "["
            + "{\"id\":\"heart\",\"category\":\"love\",\"imageUrl\":\"" + STICKER_IMAGE + "ph_sticker\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"spark\",\"category\":\"love\",\"imageUrl\":\"" + STICKER_IMAGE + "ph_lightning\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"notes\",\"category\":\"music\",\"imageUrl\":\"" + STICKER_IMAGE + "ph_music_notes\",\"isActive\":true,\"isDeleted\":false},"
            + "{\"id\":\"lock\",\"category\":\"music\",\"imageUrl\":\"" + STICKER_IMAGE + "ph_lock\",\"isActive\":false,\"isDeleted\":false},"
            + "{\"id\":\"frame\",\"category\":\"party\",\"imageUrl\":\"" + STICKER_IMAGE + "ph_image\",\"isActive\":true,\"isDeleted\":true}"
            + "]";

    private LocalCatalogue() {
    }

    /** The documents of the collection; none for an unknown collection. */
    static List<Map<String, Object>> documents(String collection) {
        String json;
        if ("unsplash_topics".equals(collection)) {
            json = UNSPLASH_TOPICS;
        } else if ("templates".equals(collection)) {
            json = TEMPLATES;
        } else if ("stickers".equals(collection)) {
            json = STICKERS;
        } else {
            return Collections.emptyList();
        }
        try {
            JSONArray array = new JSONArray(json);
            List<Map<String, Object>> documents = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                documents.add(toMap(array.getJSONObject(i)));
            }
            return documents;
        } catch (JSONException e) {
            throw new IllegalStateException("Bad catalogue for " + collection, e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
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
