/*
 * Static pass-throughs to ContextCompat and PreferenceManager, plus a factory for
 * DescriptionBuilder. They hold no state, and the private constructor keeps the class from being
 * instantiated.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

/**
 * Reads of a context's settings and resources that work on every Android version: permission
 * state, colours and the default shared preferences.
 */
public final class Prefs {

    private Prefs() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission. */
    public static int checkPermission(Context context, String permission) {
        // ContextCompat picks the right call for the device's Android version.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int resId) {
        // Returns a packed ARGB int; ContextCompat resolves it against the context's theme on
        // versions that support that.
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /** A description builder named after the object's class. */
    public static DescriptionBuilder describe(Object self) {
        // Uses the class's simple name, without the package.
        return new DescriptionBuilder(self.getClass().getSimpleName());
    }

    /** The app's default shared preferences. */
    public static SharedPreferences getPreferences(Context context) {
        // Reads the same package-named file that PreferenceStore opens.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
