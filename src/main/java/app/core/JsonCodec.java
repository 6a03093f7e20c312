/*
 * Wraps one injected Gson. decode and encode just call fromJson and toJson, so both pairs of names
 * always behave the same.
 */
package app.core;

import com.google.gson.Gson;

/**
 * Reads and writes the app's objects as JSON through Gson (fromJson and decode read, toJson and
 * encode write).
 */
public final class JsonCodec {
    public final Gson gson;

    public JsonCodec(Gson gson) {
        this.gson = gson;
    }


    /**
     * Takes the class first, the reverse of Gson's own argument order; null json gives null.
     */
    public final Object fromJson(Class type, String json) {
        return gson.fromJson(json, type);
    }

    public final String toJson(Object value) {
        return gson.toJson(value);
    }

    public final Object decode(Class type, String json) {
        return fromJson(type, json);
    }

    public final String encode(Object value) {
        return toJson(value);
    }
}
