/*
 * A mutable cached document whose version and state can change in place, and whose fields map
 * DocumentFilter reads for equality matches.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A document of the local cache: its key, version, state (see DocumentStates) and fields.
 */
public final class DocumentEntry {
    public final DocKey key;
    public DocVersion version;
    public int state;
    /**
     * Starts empty; the reference is final but the map's contents can change.
     */
    public final Map<String, Object> fields = new HashMap<>();

    public DocumentEntry(DocKey key, DocVersion version, int state) {
        this.key = key;
        this.version = version;
        this.state = state;
    }
}
