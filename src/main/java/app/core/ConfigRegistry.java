/*
 * Maps config names to entries that hold each config's StatusEditorController for subscriptions.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote configs of the app by name; each entry carries the handler that its subscribers
 * register with.
 */
public class ConfigRegistry {
    /**
     * A plain HashMap, which get reads under the registry's own lock.
     */
    public final Map<String, Entry> entries = new HashMap<String, Entry>();

    /**
     * The config registered under that name, or null.
     */
    public synchronized Entry get(String name) {
        // An unknown name returns null rather than throwing.
        return entries.get(name);
    }

    /**
     * One named config and its subscription handler.
     */
    public static final class Entry {
        public final StatusEditorController subscriptionHandler;

        public Entry(StatusEditorController subscriptionHandler) {
            this.subscriptionHandler = subscriptionHandler;
        }
    }
}
