/*
 * Stores one image response as two files in the disk cache directory and reads them back. Both
 * files are named by a digest of the URL: ".0" holds the content type and ".1" holds the body.
 * writeToCache must run first; readCachedResponse and toImageSource then take the CacheSnapshot it
 * returns, and mimeTypeFor turns the stored content type into the image's MIME type. Every method
 * works directly on the files, so a snapshot is only the pair of paths.
 */
package app.core;

import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;

/**
 * Fetches one image URL for the image loader through the image disk cache: a response is written
 * to a cache entry (its content type to the metadata file, its body to the data file) and the image
 * is then read back from that entry.
 */
public final class NetworkImageFetcher {
    /**
     * The address whose digest names the entry, so the same URL always maps to the same pair of
     * files.
     */
    public final String url;
    public final LruDiskCache diskCache;

    public NetworkImageFetcher(String url, LruDiskCache diskCache) {
        this.url = url;
        this.diskCache = diskCache;
    }

    public FileSystem fileSystem() {
        return diskCache.fileSystem;
    }

    /**
     * Writes response to the cache entry of the fetcher's URL and answers the entry. A response
     * without a body leaves the cached entry as it is when there is a cached response for it
     * (nothing changed on the server), and answers null otherwise. A failed write leaves no entry.
     */
    public static CacheSnapshot writeToCache(NetworkImageFetcher fetcher, CacheSnapshot snapshot,
            NetworkResponse cachedResponse, NetworkResponse response, Continuation continuation) throws IOException {
        // With no body there is nothing to store: when a cached response exists the existing
        // snapshot is returned untouched, otherwise there is nothing to read.
        if (response.body == null) {
            return cachedResponse != null ? snapshot : null;
        }
        Path directory = fetcher.diskCache.directory;
        // Creates the cache directory and any missing parents before the first write, and does
        // nothing when they already exist.
        Files.createDirectories(directory);
        String key = cacheKey(fetcher.url);
        Path metadata = directory.resolve(key + ".0");
        Path data = directory.resolve(key + ".1");
        try {
            String contentType = response.headers.contentType();
            // A missing content type is written as an empty file, which readCachedResponse turns
            // back into null.
            Files.write(metadata, (contentType != null ? contentType : "").getBytes(StandardCharsets.UTF_8));
            // REPLACE_EXISTING overwrites the data file of an earlier fetch of the same URL
            // instead of failing.
            Files.copy(response.body, data, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // If either write fails, both files are removed so that no entry is left with metadata
            // but no body, or the other way round; the exception is then rethrown.
            Files.deleteIfExists(metadata);
            Files.deleteIfExists(data);
            throw e;
        } finally {
            // Runs on success and on failure, so the response stream is always closed when this
            // method finishes.
            response.body.close();
        }
        return new CacheSnapshot(metadata, data);
    }

    /** The response kept in the entry: its headers, and no body (the bytes are in the data file). */
    public NetworkResponse readCachedResponse(CacheSnapshot snapshot) throws IOException {
        // The whole metadata file is the content type in UTF-8, exactly as writeToCache stored it.
        String contentType = new String(Files.readAllBytes(snapshot.metadata), StandardCharsets.UTF_8);
        return new NetworkResponse(new NetworkResponse.Headers(contentType.isEmpty() ? null : contentType), null);
    }

    /** The image bytes of the entry. */
    public BufferImageSource toImageSource(CacheSnapshot snapshot) throws IOException {
        DataBuffer buffer = new DataBuffer();
        // Reads the entire data file into memory, and size mirrors the array length so the buffer
        // reports exactly the file's bytes.
        buffer.data = Files.readAllBytes(snapshot.data);
        buffer.size = buffer.data.length;
        return new BufferImageSource(buffer, fileSystem(), snapshot.data);
    }

    /**
     * The MIME type of the image: the content type without its parameters, or, when there is none
     * or it is only text/plain (what many servers send for anything), the type that the URL's file
     * extension names.
     */
    public static String mimeTypeFor(String url, String contentType) {
        // Example: a url ending in "cat.png" with "text/plain; charset=utf-8" gives the extension
        // "png" and the platform map's type for it, so a known extension wins over a text/plain
        // header.
        if (contentType == null || contentType.startsWith("text/plain")) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            // An empty extension skips the lookup, so no type is derived from nothing.
            String fromUrl = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (fromUrl != null) {
                return fromUrl;
            }
        }
        // With no header and no type from the extension, the type is unknown.
        if (contentType == null) {
            return null;
        }
        // Example: "image/jpeg; q=1" gives "image/jpeg", while "text/plain" with an unknown
        // extension falls through and is returned as it is.
        int parameters = contentType.indexOf(';');
        return (parameters >= 0 ? contentType.substring(0, parameters) : contentType).trim();
    }

    /** The file name of the URL's entry: the hex SHA-256 of the URL. */
    private static String cacheKey(String url) {
        try {
            // SHA-256 gives 32 bytes, so every key is 64 hex characters whatever the URL's length
            // or characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A Byte argument is formatted as its unsigned value, so a negative byte such as
                // -1 becomes "ff", always two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply SHA-256, so this is not expected; it is rethrown
            // unchecked so that callers need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
