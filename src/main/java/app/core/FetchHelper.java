package app.core;

/**
 * Fetches the emoji font through the font provider; the app gives no provider here, so there is
 * nothing to fetch.
 */
public final class FetchHelper {
}
