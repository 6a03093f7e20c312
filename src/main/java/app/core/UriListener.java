package app.core;

/**
 * Told about the Uri that a pick returned; null when nothing was picked.
 */
public interface UriListener {

    void onUriResult(Object result);
}
