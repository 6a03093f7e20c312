package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a cache entry for a given HTTP request.
 */
public final class CacheEntry2 {
  public long size;

  /** The key that identifies the cache entry. */
  public final String key;

  /** ETag for cache coherence. */
  public final String etag;

  /** Date of this response as reported by the server. */
  public final long serverDate;

  /** The last modified date for the requested object. */
  public final long lastModified;

  /** TTL for this record. */
  public final long ttl;

  /** Soft TTL for this record. */
  public final long softTtl;

  /** Headers from the response resulting in this cache entry. */
  public final List responseHeaders;

  /** 538247942 = 0x20150306. */
  private static final int CACHE_MAGIC = 0x20150306;

  public CacheEntry2(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl,
      List responseHeaders) {
    this.key = key;
    // An empty etag is stored as null, so empty and absent etags are treated alike.
    this.etag = ("".equals(etag)) ? null : etag;
    this.serverDate = serverDate;
    this.lastModified = lastModified;
    this.ttl = ttl;
    this.softTtl = softTtl;
    this.responseHeaders = responseHeaders;
  }

  /**
   * Instantiates a new CacheEntry from the data read from the given stream.
   *
   * @param is The stream to read from
   */
  public static CacheEntry2 readFrom(CacheInputStream is) throws IOException {
    // The magic number is checked before anything else is read, so a stream in another format
    // fails fast with an IOException.
    if (CacheStreamReader.readInt(is) != CACHE_MAGIC) {
      // Magic number not found
      throw new IOException();
    }

    // Fields are read in a fixed order, which must match the order they were written in.
    CacheEntry2 entry =
        new CacheEntry2(
            CacheStreamReader.readString(is), // key
            CacheStreamReader.readString(is), // etag
            CacheStreamReader.readLong(is), // serverDate
            CacheStreamReader.readLong(is), // lastModified
            CacheStreamReader.readLong(is), // ttl
            CacheStreamReader.readLong(is), // softTtl
            readHeaderList(is));
    return entry;
  }

  /**
   * Fields map by position: contentType to etag, createdAt to serverDate, expiresAt to
   * lastModified, size to ttl, lastAccess to softTtl.
   */
  public CacheEntry2(String key, HttpPayload entry) {
   this(key, entry.contentType,
        entry.createdAt, entry.expiresAt, entry.size, entry.lastAccess, toHeaderList(entry));
  }

  private static List toHeaderList(HttpPayload entry) {
    List headers;
    // The items list, when present, is used as it is. Otherwise each map entry becomes one Header.
    if (entry.items != null) {
      headers = entry.items;
    } else {
      Map map = entry.headers;
      headers = new ArrayList(map.size());
      for (Map.Entry header : (Set<Map.Entry>) map.entrySet()) {
        headers.add(new Header((String) header.getKey(), (String) header.getValue()));
      }
    }
    return headers;
  }

  /** Reads a list of headers from the given input stream. */
  private static List readHeaderList(CacheInputStream is) throws IOException {
    int size = CacheStreamReader.readInt(is);
    // A negative count means the data is corrupt, so it is rejected before any header is read.
    if (size < 0) {
      throw new IOException("readHeaderList size=" + size);
    }

    // A count of zero returns the shared immutable empty list.
    List result =
        (size == 0) ? Collections.emptyList() : new ArrayList<>();

    for (int i = 0; i < size; i++) {
      // Interning lets repeated header names and values across entries share one String instance.
      String name = CacheStreamReader.readString(is).intern();
      String value = CacheStreamReader.readString(is).intern();
      result.add(new Header(name, value));
    }
    return result;
  }
}
