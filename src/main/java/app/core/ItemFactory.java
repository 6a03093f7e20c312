/*
 * Converts song card composites to and from JSON with one shared Gson instance, which writes any
 * Uri or Uri subclass through BuilderPlugin. copy is a full JSON round trip, so the copy shares no
 * objects with the source.
 */
package app.core;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Makes song card composites: from a style's JSON, or as a deep copy of another composite, so
 * that edits to the copy never reach the original.
 */
public final class ItemFactory {
    /** JSON of composites; a Uri is written as its string. */
    static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new BuilderPlugin())
            .create();

    private ItemFactory() {
    }

    /** The composite that the JSON describes, or null for null JSON. */
    public static CompositeDTO create(String json) {
        return json != null ? GSON.fromJson(json, CompositeDTO.class) : null;
    }

    /** A deep copy of the composite, or null for null. */
    public static CompositeDTO copy(CompositeDTO composite) {
        // Serialising and parsing again builds new objects at every level; a field that Gson
        // skips, such as a transient one, is left at its default in the copy.
        return composite != null ? GSON.fromJson(GSON.toJson(composite), CompositeDTO.class) : null;
    }

    /** The composite as JSON. */
    static String toJson(CompositeDTO composite) {
        return GSON.toJson(composite);
    }
}
