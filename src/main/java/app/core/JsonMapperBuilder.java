/*
 * Each call to create makes a new mapper of kind 1 with its own Gson.
 */
package app.core;

/**
 * Makes a JSON mapper with the default settings: the mapper that the web API clients share.
 */
public final class JsonMapperBuilder {
    public JsonMapper create() {
        return new JsonMapper(1);
    }
}
