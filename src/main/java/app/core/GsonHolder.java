/*
 * Builds one Gson at class load and shares it; the class cannot be instantiated.
 */
package app.core;

import com.google.gson.Gson;

/**
 * The one Gson, with its default settings, that the editor's state files are written with.
 */
public final class GsonHolder {
    public static final Gson INSTANCE = new Gson();

    private GsonHolder() {
    }
}
