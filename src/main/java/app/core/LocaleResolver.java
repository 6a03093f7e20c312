/*
 * Picks the locale the app's resource configuration lists first.
 */
package app.core;

import android.content.Context;

import java.util.Locale;

/**
 * The locale that the app's resources use.
 */
public final class LocaleResolver {
    private LocaleResolver() {
    }

    public static Locale resolve(Context context) {
        android.os.LocaleList locales = context.getResources().getConfiguration().getLocales();
        // The first entry is the most preferred; an empty list, which has no first entry, falls
        // back to the JVM default.
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
