/*
 * Collects Gson settings and turns them into a JsonCodec.
 */
package app.core;

import android.net.Uri;

import com.google.gson.GsonBuilder;

/**
 * Builds the JSON codec that the project store reads and writes its drafts with: Gson with the
 * adapters added to it.
 */
public final class ClientBuilder {
    private final GsonBuilder gson = new GsonBuilder();

    /** Adds the Uri adapter, so that a draft's addresses are read back as Uris. */
    public void addInterceptor(BuilderPlugin plugin) {
        // A type hierarchy adapter also covers Uri subclasses, and every concrete Uri value is
        // one.
        gson.registerTypeHierarchyAdapter(Uri.class, plugin);
    }

    public JsonCodec build() {
        // Each call creates a new Gson from the settings made so far.
        return new JsonCodec(gson.create());
    }
}
