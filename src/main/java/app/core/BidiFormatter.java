/*
 * A listener with one success callback and one failure callback for font metadata loading.
 */
package app.core;

/**
 * Told when a font's metadata finished loading, or why it failed.
 */
public interface BidiFormatter {
    void onLoaded();

    void onFailed(Throwable error);
}
