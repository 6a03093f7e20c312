/*
 * Produces and persists small amplitude waveforms for audio clips. buildCacheKey derives a string
 * key from a clip's source-file or edit-file identity, and getWaveformFile hashes that key to a
 * file under song_waveforms. loadWaveform and saveWaveform read and write that file as a count
 * followed by floats, and computeWaveform decodes audio into 128 normalized bars. Static state
 * holds a 64-entry LruCache of arrays, a concurrent set and a plain map for pending keys and
 * callbacks, a main-thread Handler and a single-threaded decode executor. A null from loadWaveform
 * or computeWaveform means no waveform is available.
 */
package app.core;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WaveformCache {
    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so this holds up to 64
     * waveforms.
     */
    public static final LruCache<String, float[]> memoryCache = new LruCache<>(64);
    public static final Set<String> pendingKeys =
            Collections.newSetFromMap(new ConcurrentHashMap<>());
    public static final HashMap pendingCallbacks =
            new HashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * There is one worker thread, so submitted decodes run one after another.
     */
    public static final ExecutorService decodeExecutor =
            Executors.newSingleThreadExecutor(new WorkerThreadFactory(3));

    /**
     * The original file is used only when it exists as a regular file and the clip has a positive
     * duration; otherwise the edit file is tried. Null means neither is usable. Length and
     * modification time are part of the key, so editing or replacing a file yields a new key and a
     * new cache file.
     */
    public static final String buildCacheKey(AudioClip audioClip) {
        String originalAudioFilePath = audioClip.getOriginalAudioFilePath();
        File file = null;
        if (originalAudioFilePath != null) {
            // A blank path is treated like a missing one.
            if (StringUtils2.isBlank(originalAudioFilePath)) {
                originalAudioFilePath = null;
            }
            File file2 = originalAudioFilePath != null ? new File(
                    originalAudioFilePath) : null;
            if (file2 == null || !file2.isFile()) {
                file2 = null;
            }
            file = file2;
        }
        if (file != null && audioClip.getDuration() > 0.0d) {
            String path = file.getPath();
            long length = file.length();
            long lastModified = file.lastModified();
            Locale locale = Locale.ROOT;
            String trimStart = String.format(locale, "",
                    Arrays.copyOf(new Object[]{Double.valueOf(audioClip.getTrimStartSeconds())}, 1));
            String duration = String.format(locale, "",
                    Arrays.copyOf(new Object[]{Double.valueOf(audioClip.getDuration())}, 1));
            StringBuilder builder = new StringBuilder("v3|src|");
            builder.append(path);
            builder.append("|");
            builder.append(length);
            // Modification time, trim start and duration are appended through the StringUtils
            // helpers after the path and length.
            StringUtils.appendLongBetween(builder, "|", lastModified, "|");
            return StringUtils.join(builder, trimStart, "|", duration);
        }
        String editFilePath = audioClip.getEditFilePath();
        if (editFilePath == null || StringUtils2.isBlank(editFilePath)
                || !new File(editFilePath).isFile()) {
            editFilePath = null;
        }
        if (editFilePath != null) {
            File file3 = new File(editFilePath);
            // Edit-file keys carry only path, length and modification time, with no trim or
            // duration.
            return "v3|clip|" + file3.getPath() + "|" + file3.length() + "|" + file3.lastModified();
        }
        return null;
    }

    /**
     * Returns the duration of the first track whose MIME type starts with "audio/"
     * (case-sensitive) and that has durationUs, converted to milliseconds; for example, 2,500,000
     * µs gives 2500. It returns -1 when no such track exists. The extractor is released in every
     * case and release errors are swallowed. Failures from setDataSource or track access are
     * rethrown unchecked through sneakyThrow.
     */
    public static long getDurationMs(String str) {
        try {
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(str);
                int trackCount = mediaExtractor.getTrackCount();
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                    Checks.checkNotNullValue("getTrackFormat(...)", trackFormat);
                    String string = trackFormat.getString("mime");
                    if (string != null && kotlin.text.StringsKt.startsWith(
                            string,
                            "audio/", false) &&
                            trackFormat.containsKey("durationUs")) {
                        return trackFormat.getLong("durationUs") / 1000;
                    }
                }
                return -1L;
            } finally {
                try {
                    mediaExtractor.release();
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The file name depends only on the SHA-1 digest of the key's UTF-8 bytes. Equal keys
     * therefore map to the same file in song_waveforms under the app's files directory, and any
     * change to the key leads to a different file.
     */
    public static File getWaveformFile(Context context, String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = str.getBytes(TextCharsets.UTF_8);
            Checks.checkNotNullValue("getBytes(...)", bytes);
            byte[] digest = messageDigest.digest(bytes);
            Checks.checkNotNullValue("digest(...)", digest);
            StringBuilder sb = new StringBuilder();
            ((Appendable) sb).append((CharSequence) "");
            int length = digest.length;
            int i = 0;
            int i2 = 0;
            while (i < length) {
                byte b = digest[i];
                i++;
                i2++;
                if (i2 > 1) {
                    ((Appendable) sb).append((CharSequence) "");
                }
                ((Appendable) sb).append((CharSequence) String.format(
                        "", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            ((Appendable) sb).append((CharSequence) "");
            return new File(new File(context.getFilesDir(),
                    "song_waveforms"), StringUtils.concat(sb.toString(), ".bin"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the format written by saveWaveform: a big-endian int count, then that many floats. Any
     * Exception, including a short file (EOFException) or a count outside 1 to 4096, deletes the
     * file and returns null, so a corrupt entry is removed on its first read.
     */
    public static float[] loadWaveform(Context context, String str) {
        File waveformFile = getWaveformFile(context, str);
        if (!waveformFile.isFile()) {
            return null;
        }
        try {
            DataInputStream dataInputStream = new DataInputStream(
                    new BufferedInputStream(new FileInputStream(waveformFile),
                            8192));
            float[] values;
            try {
                int i = dataInputStream.readInt();
                // The count is checked before allocating; for example, a count of 0 or 5000 is
                // rejected. Arrays that saveWaveform writes with a length outside this range are
                // deleted on their next load.
                if (1 > i || i >= 4097) {
                    throw new IllegalArgumentException("" + i);
                }
                values = new float[i];
                for (int i2 = 0; i2 < i; i2++) {
                    values[i2] = dataInputStream.readFloat();
                }
            } catch (Throwable th) {
                GlReadback.closeFinally(dataInputStream, th);
                throw th;
            }
            dataInputStream.close();
            return values;
        } catch (Exception ignored) {
            waveformFile.delete();
            return null;
        }
    }

    /**
     * Best effort: any failure while resolving paths or opening the stream returns silently, and
     * later write errors are swallowed too.
     */
    public static void saveWaveform(Context context, String str, float[] waveform) {
        File waveformFile;
        File parentFile;
        File file;
        DataOutputStream dataOutputStream;
        try {
            waveformFile = getWaveformFile(context, str);
            parentFile = waveformFile.getParentFile();
            if (parentFile == null) {
                return;
            }
            parentFile.mkdirs();
            // The data goes to a .tmp sibling and is renamed only after close, so the final name
            // is never given to a half-written file.
            file = new File(parentFile, waveformFile.getName() + ".tmp");
            dataOutputStream = new DataOutputStream(
                    new BufferedOutputStream(new FileOutputStream(file),
                            8192));
        } catch (Exception ignored) {
            return;
        }
        try {
            try {
                dataOutputStream.writeInt(waveform.length);
                for (float f : waveform) {
                    dataOutputStream.writeFloat(f);
                }
            } catch (Throwable th) {
                GlReadback.closeFinally(dataOutputStream, th);
                throw th;
            }
            dataOutputStream.close();
            file.renameTo(waveformFile);
            File[] files = parentFile.listFiles(new BinFileFilter());
            if (files == null) {
                files = new File[0];
            }
            // Keep at most 300 cached waveforms; the surplus is deleted in comparator order.
            if (files.length > 300) {
                // Sorting a copy leaves the listing untouched. take(..., files.length - 300) picks
                // the first surplus entries; for example, with 305 files the first 5 are deleted.
                FileOrderComparator comparator = new FileOrderComparator(26);
                Object[] sorted;
                if (files.length == 0) {
                    sorted = files;
                } else {
                    sorted = Arrays.copyOf(files, files.length);
                    Checks.checkNotNullValue("copyOf(...)", sorted);
                    if (sorted.length > 1) {
                        Arrays.sort(sorted, comparator);
                    }
                }
                for (File staleFile : (List<File>) kotlin.collections.CollectionsKt.take(
                        (Iterable) kotlin.collections.ArraysKt.asList(sorted), files.length - 300)) {
                    staleFile.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Decodes the file at str and reduces its per-frame gains to 128 bars in the range 0.12 to
     * 1.0. j is the expected duration in milliseconds and only feeds the completeness check.
     * Returns null when decoding fails, the decode is short, or there are no gains.
     */
    public static float[] computeWaveform(String str, long j) {
        SoundFile soundFile = SoundFile.create(str, HashFunctions.extensionOf(str), null);
        if (soundFile == null) {
            return null;
        }
        // Worked example: j = 10000 at a sampleRate of 44100 gives 10 * 44100 / 1024 ≈ 430.7, so
        // fewer than about 344.5 decoded frames fail the check. A non-positive j skips the check.
        double d = j / 1000.0d * soundFile.sampleRate / 1024;
        // A decode that yields well under the expected frame count is treated as incomplete.
        if (d > 0.0d && soundFile.numFrames < 0.8d * d) {
            Analytics.reportError(
                    "waveform_partial",
                    null,
                    new IllegalStateException(
                            MessageBuilder.concat("decoded ", soundFile.numFrames, "", (int) d, " frames")));
            return null;
        }
        int[] gains = soundFile.frameGains;
        if (gains == null || gains.length == 0) {
            return null;
        }
        float[] buckets = new float[128];
        // Bucket i averages the gains from i*n/128 up to (i+1)*n/128, computed in long to avoid
        // int overflow and widened to at least one gain. With n = 300, bucket 0 covers indexes 0-1
        // and bucket 1 covers 2-3. With n = 64 each gain fills two buckets, because bucket 1 also
        // starts at index 0.
        for (int i2 = 0; i2 < 128; i2++) {
            int length = gains.length;
            int i3 = (int) (((long) i2 * length) / 128);
            int iMax = Math.max(i3 + 1,
                    (int) (((long) (i2 + 1) * length) / 128));
            int length2 = gains.length;
            if (iMax > length2) {
                iMax = length2;
            }
            long j2 = 0;
            for (int i4 = i3; i4 < iMax; i4++) {
                j2 += gains[i4];
            }
            buckets[i2] = ((float) j2) / (iMax - i3);
        }
        float[] smoothed = new float[128];
        // A 1-2-1 weighted average over neighbours. At the ends the missing neighbour is replaced
        // by the bar itself; for example, bar 0 becomes (3*b0 + b1) / 4.
        for (int i5 = 0; i5 < 128; i5++) {
            smoothed[i5] = (2 * buckets[i5] + buckets[Math.max(0, i5 - 1)] +
                    buckets[Math.min(127, i5 + 1)]) / 4.0f;
        }
        float[] sorted = Arrays.copyOf(smoothed, 128);
        Checks.checkNotNullValue("copyOf(...)", sorted);
        if (sorted.length > 1) {
            Arrays.sort(sorted);
        }
        // The indexes into the sorted copy are (int)(128*0.05f) = 6 and (int)(128*0.99f) = 126,
        // which give roughly the 5th and 99th percentile values.
        float f = sorted[kotlin.ranges.RangesKt.coerceIn(
                (int) (128 * 0.05f), 0, 127)];
        float f2 = sorted[kotlin.ranges.RangesKt.coerceIn(
                (int) (128 * 0.99f), 0, 127)];
        float f3 = f2 - f;
        // Because the copy is sorted, the spread is never negative; zero means both percentile
        // values are equal, and then every bar becomes 1.0 if that value is positive, otherwise
        // 0.12.
        if (f3 <= 0.0f) {
            float[] flat = new float[128];
            for (int i6 = 0; i6 < 128; i6++) {
                flat[i6] = f2 > 0.0f ? 1.0f : 0.12f;
            }
            return flat;
        }
        float[] normalized = new float[128];
        for (int i7 = 0; i7 < 128; i7++) {
            // Values are scaled between the two percentiles, clamped to 0..1, then mapped to
            // 0.12..1.0. For example, with p5 = 10 and p99 = 110, a bar of 60 gives 0.5 * 0.88 +
            // 0.12 = 0.56, and anything at or below 10 gives 0.12.
            normalized[i7] = (kotlin.ranges.RangesKt.coerceIn(
                    (smoothed[i7] - f) / f3, 0.0f,
                    1.0f) * 0.88f) + 0.12f;
        }
        return normalized;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) to end a
        // method.
        throw (T) thrown;
    }
}
