/*
 * Static helpers for the notification cap, storage paths, logging and futures. The cap keeps a
 * comma-joined list of show times in shared preferences: markNotificationShown appends to and
 * prunes it, shownTimes parses it, and isFrequencyAllowed checks it against limits read at call
 * time, so each shown notification should be recorded right away. The future helpers wrap an
 * executor run, or a mapped step, in the app's own future types.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.brarolor.audiostatusmaker.MyApplication;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Shared helpers: the notification frequency cap, protected and temp paths, logging, nanosecond
 * formatting and small file and collection helpers.
 */
public final class FutureUtils {
    public static final String TAG = "Ads";
    // Times (ms) of the notifications shown, newest last, kept for the weekly cap.
    public static final String PREFS = "com.brarolor.audiostatusmaker.notifications";
    /**
     * The stored value is epoch milliseconds joined by commas, such as "1000,2000".
     */
    public static final String KEY_SHOWN_TIMES = "shown_times";

    /**
     * A notification may be shown when the last one is at least notif_min_interval_hours old and
     * fewer than notif_max_per_week were shown in the last seven days.
     */
    public static boolean isFrequencyAllowed(Context context) {
        // The limits come from getRemoteLong, with 48 hours and 2 shows as the fallbacks.
        long minIntervalHours = AppHelpers.getRemoteLong("notif_min_interval_hours", 48L);
        long maxPerWeek = AppHelpers.getRemoteLong("notif_max_per_week", 2L);
        long now = System.currentTimeMillis();
        long weekAgo = now - 7L * 24L * 3600L * 1000L;
        // -1 marks that no show is recorded, which skips the interval check below.
        long last = -1L;
        int inWeek = 0;
        for (long time : shownTimes(context)) {
            last = Math.max(last, time);
            if (time > weekAgo) {
                inWeek++;
            }
        }
        // With the defaults, a last show 30 hours ago fails because 30 < 48. One 50 hours ago
        // passes here, but if two shows fall within the week, inWeek is 2 and 2 < 2 is false.
        if (last >= 0 && now - last < minIntervalHours * 3600L * 1000L) {
            return false;
        }
        return inWeek < maxPerWeek;
    }

    /** Records that a notification was shown now; times older than a week are dropped. */
    public static synchronized void markNotificationShown(Context context) {
        // The method is synchronized on the class, so two calls in one process cannot read the
        // same list and lose an append; apply writes to disk asynchronously.
        long now = System.currentTimeMillis();
        long weekAgo = now - 7L * 24L * 3600L * 1000L;
        StringBuilder kept = new StringBuilder();
        for (long time : shownTimes(context)) {
            if (time > weekAgo) {
                kept.append(time).append(',');
            }
        }
        // now goes last with no trailing comma, so the stored string never ends in an empty part.
        kept.append(now);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_SHOWN_TIMES, kept.toString()).apply();
    }

    public static ArrayList<Long> shownTimes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ArrayList<Long> times = new ArrayList<>();
        // An empty string splits into one empty part, which is skipped, so having nothing stored
        // gives an empty list; parts that do not parse are dropped silently.
        String raw = prefs.getString(KEY_SHOWN_TIMES, "");
        for (String part : raw.split(",")) {
            try {
                if (!part.isEmpty()) {
                    times.add(Long.parseLong(part));
                }
            } catch (NumberFormatException ignored) {}
        }
        return times;
    }

    /**
     * A path is protected when a draft or export still uses its file (a tag group holds its name)
     * or when it lies outside the app's own storage.
     */
    public static boolean isProtected(Context context, String path) {
        File file = new File(path);
        // A name held in any tag group protects the file wherever it lies, so this check runs
        // before the location test.
        if (MyApplication.hasTagInAnyGroup(file.getName())) {
            return true;
        }
        String abs = file.getAbsolutePath();
        // getExternalFilesDir can return null when shared storage is unavailable; the internal
        // files and cache folders then count as the only own storage.
        File external = context.getExternalFilesDir(null);
        return !(abs.startsWith(context.getFilesDir().getAbsolutePath())
                || abs.startsWith(context.getCacheDir().getAbsolutePath())
                || (external != null && abs.startsWith(external.getAbsolutePath())));
    }

    /** The folder of temporary status files. */
    public static File getTempDir(Context context) {
        // The configured path wins; when it is null, the fallback is temp_status under the
        // internal files folder. Neither folder is created here.
        String dir = AppStoragePaths.TEMP_STATUS;
        return dir != null ? new File(dir) : new File(context.getFilesDir(), "temp_status");
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logException(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a task queue event at FINE level: "ticket task: message". */
    public static void logTask(Object task, Object ticket, String message) {
        Log.d(TAG, ticket + " " + task + ": " + message);
    }

    /** Nanoseconds as a readable duration, such as "12 ms" or "3 s". */
    public static String formatNanos(long nanos) {
        // Each threshold sits half a unit below the next unit, so values that would round to 1000
        // move up a unit: 999500 ns gives (999500 + 500000) / 1000000 = 1 ms, while 999499 ns
        // gives 999 µs. signum makes rounding go half away from zero, so -1500 ns gives -2 µs.
        if (nanos <= -999500000L || nanos >= 999500000L) {
            return String.format(Locale.US, "%d s", (nanos + 500000000L * Long.signum(nanos)) / 1000000000L);
        }
        if (nanos <= -999500L || nanos >= 999500L) {
            return String.format(Locale.US, "%d ms", (nanos + 500000L * Long.signum(nanos)) / 1000000L);
        }
        // Below 500 in magnitude, microseconds would round to 0, so raw nanoseconds are shown
        // instead, such as 499 ns.
        if (nanos <= 0L && nanos > -500L || nanos >= 0L && nanos < 500L) {
            return String.format(Locale.US, "%d ns", nanos);
        }
        return String.format(Locale.US, "%d µs", (nanos + 500L * Long.signum(nanos)) / 1000L);
    }

    /** The path with repeated and trailing slashes removed; null stays null. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        // "a//b/" becomes "a/b"; a lone "/" survives the length check, and relative paths stay
        // relative.
        String normalized = path.replaceAll("/+", "/");
        if (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    /** Maps the file behind the uri read-only, or null when it cannot be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // A mapping stays valid after its channel and descriptor close, so both are closed on
        // return; any failure, including a missing file or a denied permission, gives null.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs the task on the executor; the future completes with its result. */
    public static SignalFuture submit(Callable task, Executor executor) {
        // The task runs the callable when the executor runs it; the returned wrapper forwards get,
        // cancel and listeners to that task.
        ListenableFutureTask futureTask = ListenableFutureTask.create(task);
        executor.execute(futureTask);
        return new SubmittedFuture(futureTask);
    }

    /** The future of a submitted task. */
    public static final class SubmittedFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
            implements SignalFuture<V> {
        SubmittedFuture(ListenableFutureTask<V> task) {
            super(task);
        }
    }

    /**
     * Maps the source's value with the mapper on the executor once the source is done; a failure
     * of the source or of the mapper fails the result.
     */
    public static AsyncResult transform(final ChainableResult source, final ResultMapper mapper, final Executor executor) {
        final AsyncResult result = new AsyncResult();
        // Mapping runs on the executor, not on the completing thread. A CompletionException is
        // unwrapped, and a cause that is not an Exception, such as an Error, is wrapped in
        // ExecutionException, so the result always gets an Exception.
        source.whenComplete((value, error) -> executor.execute(() -> {
            if (error != null) {
                Throwable cause = error instanceof java.util.concurrent.CompletionException
                        && error.getCause() != null ? error.getCause() : error;
                result.setException(cause instanceof Exception ? (Exception) cause : new ExecutionException(cause));
                return;
            }
            try {
                // The mapper sees the value inside a StepResult; an exception it throws fails the
                // result instead of escaping onto the executor.
                result.setResult(mapper.map(new StepResult(value)));
            } catch (Exception e) {
                result.setException(e);
            }
        }));
        return result;
    }

    /** The finished step that {@link #transform} hands to its mapper: the step's value. */
    public static final class StepResult implements MappingContext {
        public final Object value;

        StepResult(Object value) {
            this.value = value;
        }
    }

    public static Object getDone(Future future) throws ExecutionException {
        return GlReadback.getDone(future);
    }
}
