/*
 * Each instance builds its own default Gson. fromJson reverses Gson's argument order, and
 * adapterFor looks up the adapter for a TypeRef's token.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The app's JSON reader and writer: Gson with its default settings, with the class-first form of
 * fromJson that the callers use.
 */
public class JsonMapper {
    public final int kind;
    public final Gson gson = new Gson();

    public JsonMapper(int kind) {
        this.kind = kind;
    }

    /** The JSON text as an object of the class. */
    public Object fromJson(Class cls, String json) {
        return gson.fromJson(json, cls);
    }

    /** The adapter that converts objects of the type. */
    public TypeAdapter adapterFor(TypeRef ref) {
        // Gson caches adapters, so repeated lookups for one token are cheap.
        return gson.getAdapter(ref.token);
    }
}
