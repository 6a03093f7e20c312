package app.core;

import java.util.HashMap;

/**
 * The results under way, by key, so that a second request for the same key joins the first.
 */
public class PendingMap extends HashMap<String, PendingResult> {
}
