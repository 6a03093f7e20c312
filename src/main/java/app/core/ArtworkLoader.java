/*
 * Produces cover-art bitmaps for an image item. loadCoverArt tries a URI from the metadata's
 * custom art path, then the image URI of a matching composite child, and decodes it through
 * SkeletonHost.loadBitmap. It falls back to loadEmbeddedArt when there is no URI, the file path is
 * not accessible, or decoding yields nothing. loadEmbeddedArt reads the picture stored in the
 * original audio file and downsamples it to a power-of-two size bucket. It keeps the result in the
 * static bitmapCache and records whether a picture was present in embeddedArtAbsent; all loader
 * instances share both caches.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.LruCache;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Loads cover art for an image: a custom art file, a composite child's image URI,
 * or the picture embedded in the original audio file.
 */
public final class ArtworkLoader {

    /**
     * Taken from getApplicationContext, so the loader does not keep the caller's own context
     * alive.
     */
    public final Context appContext;
    public final LoaderConfig config;
    /**
     * Both delegates are built with a reference back to this loader.
     */
    public final ArtworkLoaderDelegate primaryLoader;
    public final ArtworkLoaderDelegate secondaryLoader;
    /** Resolves the fonts of card texts for previews. */
    public final FontFileResolver fontResolver;
    /** Loads the layer pictures of card previews. */
    public final DefaultBitmapLoader thumbnailCache;

    /**
     * Smallest size bucket; buckets double from here.
     */
    private static final int SAMPLE_SIZE_THRESHOLD = 64;
    /**
     * Largest bucket. A requested size of 5000 stops at 2048 instead of growing further.
     */
    private static final int SAMPLE_SIZE_CAP = 2048;

    // Memory budget: 12 MB
    public static final BitmapCache bitmapCache = new BitmapCache(12 * 1024 * 1024, 1);
    // Per audio file: whether embedded art was found
    public static final LruCache embeddedArtAbsent = new LruCache(64);
    /**
     * Volatile, so a bitmap written by one thread is visible to readers on other threads.
     */
    public static volatile Bitmap placeholderBitmap;

    public ArtworkLoader(Context context, DefaultLoaderConfig config) {
        // Only the context is checked; config is stored even if null.
        Checks.checkParameterNotNull("context", context);
        this.config = config;
        this.appContext = context.getApplicationContext();
        this.primaryLoader = new ArtworkLoaderDelegate(this);
        this.secondaryLoader = new ArtworkLoaderDelegate(this);
        this.fontResolver = new FontFileResolver(context);
        this.thumbnailCache = new DefaultBitmapLoader(context);
    }

    /**
     * Returns null when there is no original_audio_path, the path is blank or missing, reading
     * fails, no picture is embedded, or decoding fails. Otherwise it returns a bitmap whose
     * shorter side is close to the bucket size.
     */
    public static Bitmap loadEmbeddedArt(ImageDTO image, int targetWidth, int targetHeight) {
        String audioPath;
        Map metadata = image.getMetadata();
        if (metadata != null && (audioPath = (String) metadata.get("original_audio_path")) != null) {
            File audioFile = new File(audioPath);
            if (!StringUtils2.isBlank(audioPath) && audioFile.exists()) {
                long lastModified = audioFile.lastModified();
                // Rounds the larger requested side up to a power-of-two bucket. For 300x200 the
                // bucket goes 64→128→256→512 and ends at 512.
                int target = Math.max(targetWidth, targetHeight);
                int bucket = SAMPLE_SIZE_THRESHOLD;
                while (bucket < target && bucket < SAMPLE_SIZE_CAP) {
                    bucket *= 2;
                }
                // The modification time is part of the key, so an edited audio file misses the
                // cache. Requests that fall in the same bucket share one entry.
                String bitmapCacheKey = audioPath + "|" + lastModified + "|" + bucket;
                Bitmap cached = (Bitmap) bitmapCache.get(bitmapCacheKey);
                if (cached != null) {
                    return cached;
                }
                byte[] embeddedPicture;
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        // Release sits in a finally block so the retriever is freed whether or not
                        // setDataSource or getEmbeddedPicture throws.
                        mmr.setDataSource(audioPath);
                        embeddedPicture = mmr.getEmbeddedPicture();
                    } finally {
                        try {
                            mmr.release();
                        } catch (Exception exception) {
                            // Release failures are ignored
                        }
                    }
                } catch (Exception exception) {
                    // A read failure is reported and returns null without recording anything in
                    // the presence cache.
                    Analytics.reportError("embedded_art_read", null, exception);
                    return null;
                }
                LruCache presenceCache = embeddedArtAbsent;
                // A missing or zero-length picture is recorded as FALSE under the per-file key,
                // and nothing goes into the bitmap cache.
                if (embeddedPicture == null || embeddedPicture.length == 0) {
                    String absentKey = ArtKeys.forFile(audioFile, audioPath);
                    presenceCache.put(absentKey, Boolean.FALSE);
                    return null;
                }
                Bitmap result;
                int cap = Math.max(targetWidth, targetHeight);
                // Recomputes the bucket from the same inputs, so it equals the bucket used in the
                // cache key.
                int cttextSize = SAMPLE_SIZE_THRESHOLD;
                while (cttextSize < cap && cttextSize < SAMPLE_SIZE_CAP) {
                    cttextSize *= 2;
                }
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // A bounds-only decode reads the picture's dimensions without allocating pixels.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(
                        embeddedPicture, 0, embeddedPicture.length, bounds);
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    result = null;
                } else {
                    int sampleSize = 1;
                    // Doubles the sample size while halving the shorter side once more would still
                    // reach the bucket. For 3000x2000 with bucket 512, 2000/2=1000 gives 2, then
                    // 2000/4=500 stops, so the decode is about 1500x1000.
                    while (Math.min(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= cttextSize) {
                        sampleSize *= 2;
                    }
                    try {
                        byte[] bytes = embeddedPicture;
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inSampleSize = sampleSize;
                        Bitmap sampled = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                        if (sampled == null) {
                            result = null;
                        } else {
                            int shorter = Math.min(sampled.getWidth(), sampled.getHeight());
                            // Rescales only when the decoded shorter side exceeds 1.25 times the
                            // bucket. For 1500x1000 and 512, 1000>640 gives a ratio of 0.512,
                            // which yields 768x512.
                            if (shorter > cttextSize * 5 / 4) {
                                float ratio = (float) cttextSize / (float) shorter;
                                int scaledW = Math.max(1, (int) ((float) sampled.getWidth() * ratio));
                                int scaledH = Math.max(1, (int) ((float) sampled.getHeight() * ratio));
                                Bitmap scaled = Bitmap.createScaledBitmap(sampled, scaledW, scaledH, true);
                                Checks.checkNotNullValue("createScaledBitmap(...)", scaled);
                                // createScaledBitmap may return the same object, so the source is
                                // recycled only when a new bitmap was made.
                                if (scaled != sampled) {
                                    sampled.recycle();
                                }
                                result = scaled;
                            } else {
                                result = sampled;
                            }
                        }
                    } catch (OutOfMemoryError oom) {
                        // Running out of memory while decoding or scaling is reported, and the
                        // method returns null instead of failing.
                        Analytics.reportError("", null, oom);
                        result = null;
                    }
                }
                // Only a successful decode is cached and marked TRUE in the presence cache.
                if (result != null) {
                    String presentKey = ArtKeys.forFile(audioFile, audioPath);
                    presenceCache.put(presentKey, Boolean.TRUE);
                    bitmapCache.put(bitmapCacheKey, result);
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Checks sources in a fixed order: the custom art path, then a composite child's image URI,
     * then the embedded picture.
     */
    public final Bitmap loadCoverArt(ImageDTO image, int targetSize) {
        Map metadata = image.getMetadata();
        Uri imageUri;
        if (metadata != null) {
            String relativePath = (String) metadata.get("custom_audio_art_path");
            String uriString = relativePath != null ? AppUtils.toImageUri(relativePath) : null;
            imageUri = uriString != null ? Uri.parse(uriString) : null;
        } else {
            imageUri = null;
        }
        if (imageUri == null) {
            CompositeDTO composite = image.getComposite();
            List children = composite != null ? composite.getChildren() : null;
            // A null child list is replaced by DefaultTextFlag.EMPTY so the loop never iterates
            // over null.
            if (children == null) {
                children = DefaultTextFlag.EMPTY;
            }
            for (Object child : children) {
                CompositeChildDTO childDto = (CompositeChildDTO) child;
                BaseItemDTO childImage = childDto != null ? childDto.getImage() : null;
                // Picks the first child whose image binding equals the compared literal, and stops
                // at that match.
                if (Checks.areEqual(childImage != null ? childImage.getBinding() : null, "")) {
                    CompositeChildDTO match = (CompositeChildDTO) child;
                    ImageDTO matchImage = match != null ? match.getImage() : null;
                    imageUri = matchImage != null ? matchImage.getImageUri() : null;
                    break;
                }
            }
        }
        if (imageUri != null) {
            // For file URIs, a null or inaccessible path skips the decoder and goes straight to
            // embedded art.
            if (Checks.areEqual(imageUri.getScheme(), "file")) {
                String filePath = imageUri.getPath();
                if (filePath == null || !PathUtils.isAccessible(filePath)) {
                    return loadEmbeddedArt(image, targetSize, targetSize);
                }
            }
            try {
                Bitmap decoded = SkeletonHost.loadBitmap(this.appContext, imageUri, targetSize, targetSize);
                if (decoded != null) {
                    return decoded;
                }
            } catch (Exception bgDecodeError) {
                // Decode errors are reported, and control falls through to the embedded-art
                // fallback.
                Analytics.reportError("cover_decode", "", bgDecodeError);
            }
        }
        // Reached when no URI was found, the decoder returned null, or it threw.
        return loadEmbeddedArt(image, targetSize, targetSize);
    }
}
