/*
 * Each constant carries its server path, which callers read through getPath.
 */
package app.core;

/**
 * The server paths of the GIF service.
 */
public enum Endpoints {
    SEARCH("v1/search");

    private final String path;

    Endpoints(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
