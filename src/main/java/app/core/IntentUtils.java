/*
 * Gathers static helpers: one builds a view intent from an address, one starts an activity and
 * shows a short toast when nothing can handle it, and one compares two objects that may be null.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brarolor.audiostatusmaker.R;

import java.util.Objects;

/**
 * Helpers for opening other apps, and a null-safe equality used by the map views.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** An intent that opens the address in the browser. */
    public static Intent createViewIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** Starts the activity; when no app can open it, says so instead of crashing. */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, so other failures, such as a
            // SecurityException, still reach the caller.
            Toast.makeText(context, R.string.app_missing, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean safeEquals(Object a, Object b) {
        // Two nulls are equal and one null is unequal; otherwise a.equals(b) decides.
        return Objects.equals(a, b);
    }
}
