/*
 * Equal models at different sizes are different cache entries.
 */
package app.core;

/**
 * The key of a loaded resource in the memory caches: the model it was loaded from and its size.
 */
public final class ResourceKey {
    public final Object model;
    public final int width;
    public final int height;

    public ResourceKey(Object model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceKey)) {
            return false;
        }
        ResourceKey other = (ResourceKey) o;
        return Checks.areEqual(model, other.model) && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // A null model counts as 0. With a null model, width 2 and height 3, the hash is (0 * 31 +
        // 2) * 31 + 3 = 65.
        return ((model != null ? model.hashCode() : 0) * 31 + width) * 31 + height;
    }
}
