/*
 * Gets the key along with the resource, so the resource can be cached under that key.
 */
package app.core;

/**
 * Told when no one uses a resource any more, so it can go back to the memory cache.
 */
public interface ResourceReleaseListener {
    void onResourceReleased(ResourceKey key, PooledResource resource);
}
