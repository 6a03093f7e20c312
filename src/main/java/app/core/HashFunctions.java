/*
 * Holds mostly stateless static helpers. Several of them serve one rolling hash: initialHash
 * hashes a token window, powMod raises a base under the same modulus, joinTokens rebuilds a
 * window's text, and offerCandidate keeps the top windows in a bounded queue. The window helpers
 * branch on API level 30. set and updateNode push values into composer nodes only when those
 * values change.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import java.util.PriorityQueue;

/**
 * Static helpers used across the app: the rolling hash over token windows, window and status bar
 * flags, node setters of the composer, and small string and null checks.
 */
public final class HashFunctions {
    /** Base and modulus of the rolling hash over token windows. */
    public static final long HASH_BASE = 16785407L;
    /**
     * Both constants are below 2^31, so a hash under about 1.07e9 times the base of about 1.68e7
     * gives about 1.8e16, which stays far inside a long before each reduction.
     */
    public static final long HASH_MODULUS = 1073807359L;

    private HashFunctions() {
    }

    /**
     * Hash of the first count tokens, each token weighted by the base to the power of the tokens
     * after it, so that a window can roll one token at a time.
     */
    public static long initialHash(int count, String[] tokens) {
        long hash = 0;
        for (int i = 0; i < count; i++) {
            // The token's value is offset by Integer.MAX_VALUE and reduced below the modulus
            // before it is folded in.
            long token = (TaskWrapperTokens.toHashValue(tokens[i]) + 2147483647L) % HASH_MODULUS;
            // Horner step: for two tokens with reduced values x and y, the result is (x * base +
            // y) mod modulus.
            hash = (hash * HASH_BASE % HASH_MODULUS + token) % HASH_MODULUS;
        }
        return hash;
    }

    /**
     * base to the power exponent, modulo the hash modulus.
     */
    public static long powMod(int exponent, long base) {
        // The loop runs exponent times, so the cost is linear, and an exponent of zero or below
        // returns 1. Example: powMod(2, 3) is 9.
        long result = 1;
        for (int i = 0; i < exponent; i++) {
            result = result * base % HASH_MODULUS;
        }
        return result;
    }

    /**
     * The count tokens from start, joined by single spaces.
     */
    public static String joinTokens(String[] tokens, int start, int count) {
        StringBuilder sb = new StringBuilder();
        // A count of 0 gives an empty string; a start + count past the array end throws
        // ArrayIndexOutOfBoundsException.
        for (int i = start; i < start + count; i++) {
            if (i > start) {
                sb.append(' ');
            }
            sb.append(tokens[i]);
        }
        return sb.toString();
    }

    /**
     * Adds the candidate while the queue holds fewer than limit entries; a full queue takes it
     * only in place of a head that orders before it.
     */
    public static void offerCandidate(int limit, long hash, String text, int tokenCount, PriorityQueue queue) {
        HashEntry entry = new HashEntry(hash, text, tokenCount);
        // The queue must be built with a comparator, because this branch calls it. The head is the
        // least entry, so the queue keeps the greatest ones up to the limit. For example, with
        // limit 2 and entries 5 and 9 ordered by hash, offering 7 evicts 5, while offering 3 is
        // refused.
        if (queue.size() >= limit) {
            // A limit of zero or less always refuses, even when the queue is empty.
            if (limit <= 0 || queue.comparator().compare(queue.peek(), entry) >= 0) {
                return;
            }
            queue.poll();
        }
        queue.add(entry);
    }

    /**
     * The stored kind is 1-based; a negative raw kind counts as the first.
     */
    public static int normalizeKind(int kind) {
        // Example: 0 becomes 1, 3 becomes 4, and -5 becomes 1.
        return kind >= 0 ? kind + 1 : 1;
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * True when the text holds anything other than white space.
     */
    public static boolean hasText(CharSequence text) {
        // Null, and strings made only of spaces or control characters, give false, since trim
        // strips every character up to U+0020.
        return text != null && text.toString().trim().length() > 0;
    }

    /**
     * The part of the path after its last dot, or "" when the file name has none.
     */
    public static String extensionOf(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash lies in a folder name, so "a.b/c" gives ""; "c." also gives
        // "", and a null path throws.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * With fits false the content is laid out behind the status and navigation bars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30 and above let the window handle this; older releases need the decor view
            // flags below.
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        View decorView = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int flags = decorView.getSystemUiVisibility();
        // Only the three layout bits change; any other visibility bits already set are kept.
        decorView.setSystemUiVisibility(fits ? flags & ~layoutFlags : flags | layoutFlags);
    }

    /**
     * Light status bars draw dark icons; false draws light icons for a dark background.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // The mask limits the change to the light-status bit, and with no controller
                // nothing changes.
                controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Applies the value to the current node through the setter, on insertion or when it differs
     * from the value the composer remembers.
     */
    public static void set(Object value, Composer composer, NodeSetter setter) {
        // The setter is skipped when the composer is not inserting and Objects.equals finds the
        // remembered value equal, which counts two nulls as equal. Otherwise the value is recorded
        // before the setter runs.
        if (composer.inserting || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /**
     * The same update for the setters of layout nodes.
     */
    public static void updateNode(Object value, Composer composer, NodeSetter setter) {
        if (composer.inserting || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /**
     * Runs the block that reads the node's observed state. No snapshot system runs here, so reads
     * are not tracked for later changes.
     */
    public static void observeReads(Object node, Supplier2 block) {
        // The block runs once, synchronously, on the caller's thread.
        block.invoke();
    }
}
