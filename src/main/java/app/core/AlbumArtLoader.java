/*
 * Shows album art for a path in an ImageView. The path is recorded on the view as a tag, and a
 * process-wide memory cache is checked first. On a miss the placeholder is shown right away and an
 * ArtLoadTask is queued on a two-thread pool. A cache entry that is the placeholderBitmap instance
 * stands for a path that should show the placeholder. Both display methods load through Glide with
 * the same transformation and the same default drawable.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brarolor.audiostatusmaker.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AlbumArtLoader {

    /**
     * The heap limit is converted to KB and one eighth of it is used, with a floor of 4096. For
     * example, a 256 MB heap gives 262144 KB, so the cache size is 32768.
     */
    private static final int CACHE_SIZE_KB = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private static final int CACHE_SIZE = Math.max(4096, CACHE_SIZE_KB / 8);
    /**
     * A 1x1 sentinel that is recognised by identity (==) when read back from the cache, not by its
     * content.
     */
    public static final Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    public static final BitmapCache memoryCache = new BitmapCache(CACHE_SIZE, 0);
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void loadArt(ImageView imageView, String imagePath) {
        if (imageView == null) return;
        // The tag is set before the null check, so it always holds the latest requested path,
        // including null.
        imageView.setTag(R.id.audio_art_path_tag, imagePath);
        if (imagePath == null) {
            showPlaceholder(imageView);
            return;
        }

        Bitmap cached = (Bitmap) memoryCache.get(imagePath);
        if (cached != null) {
            if (cached == placeholderBitmap) {
                showPlaceholder(imageView);
            } else {
                showBitmap(imageView, cached);
            }
            return;
        }

        // On a cache miss the placeholder stays visible until the queued task delivers a result.
        showPlaceholder(imageView);

        ArtLoadTask task = new ArtLoadTask(imagePath, 10, imageView);
        executor.execute(task);
    }

    public static void showBitmap(ImageView imageView, Bitmap bitmap) {
        try {
            Context context = imageView.getContext();

            com.bumptech.glide.Glide.with(context)
                    .load(bitmap)
                    .apply(new ImageOptions()
                            .transform(new ArtTransformation(), true)
                            .placeholder(R.drawable.default_audio_image_metadata)
                            .build())
                    .into(imageView);
        } catch (Exception ex) {
        }
    }

    public static void showPlaceholder(ImageView imageView) {
        try {
            Context context = imageView.getContext();

            // With a null model and only a placeholder configured, Glide displays the default
            // audio drawable.
            com.bumptech.glide.Glide.with(context)
                    .load((Bitmap) null)
                    .apply(new ImageOptions()
                            .transform(new ArtTransformation(), true)
                            .placeholder(R.drawable.default_audio_image_metadata)
                            .build())
                    .into(imageView);
        } catch (Exception ex) {
        }
    }
}
