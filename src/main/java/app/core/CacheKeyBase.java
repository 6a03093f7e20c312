/*
 * Keys compare by uri and by exact class, so a subclass key never equals a base key with the same
 * uri, even though both hash the same.
 */
package app.core;

/**
 * The key of one image in the memory cache; frame keys of an animation are built on it.
 */
public class CacheKeyBase {
    public final String uri;

    public CacheKeyBase(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKeyBase && o.getClass() == getClass() && uri.equals(((CacheKeyBase) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
