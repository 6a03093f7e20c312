/*
 * Mutable cached-response record. headers starts as the immutable empty map, so replace it rather
 * than add to it.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpPayload {
    public byte[] bytes;
    public String contentType;
    public long createdAt;
    public long expiresAt;
    public long size;
    public long lastAccess;
    public List items;
    public Map headers = Collections.EMPTY_MAP;
}
