/*
 * Runs off the main thread to make a small preview of the sheet's background picture. It reads the
 * picture twice, first for its size and then downsampled, scales the result to fit 160 px, and
 * posts it to the sheet through the preset list. Any failure is reported and leaves the sheet
 * unchanged.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;

/**
 * Loads the background picture of the filter sheet (kind 3) as a small preview, its longest side
 * at most 160 px, and posts it on the preset list to the sheet, which redraws the presets from it.
 * A picture that cannot be read leaves the placeholder preview.
 */
public final class PresetLoadTask implements Runnable {
    public final FilterBottomSheet sheet;
    public final Context context;
    public final Uri uri;
    public final RecyclerView presetList;
    public final int kind;

    public PresetLoadTask(FilterBottomSheet sheet, Context context, Uri uri, RecyclerView presetList, int kind) {
        this.sheet = sheet;
        this.context = context;
        this.uri = uri;
        this.presetList = presetList;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the picture's size and decodes no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            // A stream that is not a readable picture leaves the size at 0 or below; returning
            // then keeps the placeholder.
            if (longest <= 0) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The largest power of two that keeps the longest side at 160 px or more.
            int sample = 1;
            // Example: for 4000x3000 the loop goes 2, 4, 8, 16 and stops because 4000/32 = 125 is
            // below 160, so decoding gives about 250 px on the longest side.
            while (longest / (sample * 2) >= 160) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            Bitmap decoded;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            // If the thread was interrupted, which is how a cancelled task ends, nothing is
            // posted.
            if (decoded == null || Thread.currentThread().isInterrupted()) {
                return;
            }
            // Example: a longest side of 250 gives 0.64, so 250x188 becomes 160x120; pictures
            // already within 160 px keep a scale of 1.
            float scale = Math.min(1.0F, 160.0F / Math.max(decoded.getWidth(), decoded.getHeight()));
            // Math.max(1, ...) keeps each side at least 1 px for very thin pictures, where
            // rounding could give 0.
            Bitmap preview = Bitmap.createScaledBitmap(decoded,
                    Math.max(1, Math.round(decoded.getWidth() * scale)),
                    Math.max(1, Math.round(decoded.getHeight() * scale)), true);
            // View.post runs the update on the main thread, where the sheet's views may be
            // touched.
            presetList.post(new DispatchTask3(sheet, 26, preview));
        } catch (Exception e) {
            // Any failure, such as a missing file or a failed decode, is recorded with the crash
            // reporter, and no preview is posted.
            CrashReporter.getInstance().recordException(e);
        }
    }
}
