package app.core;

/**
 * The cache of rasterized layers that {@link LayerRasterizer#sCache} may hold; nothing in this
 * build fills it, so every composition is rasterized anew.
 */
public final class LayerCache {
}
