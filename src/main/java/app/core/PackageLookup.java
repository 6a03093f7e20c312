/*
 * Looks up application info through the context's package manager.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Looks up installed packages. */
public final class PackageLookup {
    private final Context context;

    private PackageLookup(Context context) {
        this.context = context;
    }

    public static PackageLookup from(Context context) {
        // Each call creates a new lookup bound to the given context.
        return new PackageLookup(context);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        // The arguments are passed in the package manager's order: name first, then flags. An
        // uninstalled package throws NameNotFoundException.
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
