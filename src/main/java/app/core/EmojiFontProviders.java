/*
 * Queries the package manager for content providers that answer the emoji font load action and
 * picks the first one that belongs to a system app. When one is found, createConfig wraps a
 * TargetingParams holding the caller's context in an EmojiFontConfig. Otherwise it returns null,
 * and the caller must go without the downloadable font.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Finds the system's downloadable emoji font provider. */
public final class EmojiFontProviders {
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    private EmojiFontProviders() {
    }

    /** The font config of the installed system font provider, or null when the device has none. */
    public static EmojiFontConfig createConfig(Context context) {
        // Flags 0 asks for every matching provider with no extra filtering; an empty list falls
        // through to the null return.
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo info : providers) {
            // Entries missing provider or application info are skipped rather than dereferenced,
            // and only a FLAG_SYSTEM app is accepted, so a user-installed provider is never
            // picked.
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                TargetingParams loader = new TargetingParams();
                loader.context = context;
                return new EmojiFontConfig(loader);
            }
        }
        return null;
    }
}
