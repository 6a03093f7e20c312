/*
 * A callback interface that reports how a style's premium gate closed.
 */
package app.core;

/**
 * Told how a premium gate for a style ended: "purchase" when the user chose to buy it.
 */
public interface RestyleListener {
    void onRestyle(String action);
}
