/*
 * Wraps the class-typed Bundle getters that exist only from API 33 on. @RequiresApi makes lint
 * require callers to check the version first.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

/**
 * The typed Bundle reads of API 33 and newer, kept apart so older versions never load them.
 */
@RequiresApi(33)
public final class BundleApi34 {
    private BundleApi34() {
    }

    /** The value under the key when it is an {@link ActivityResultParcel}, else null. */
    public static Object getParcelable(String key, Bundle bundle) {
        return bundle.getParcelable(key, ActivityResultParcel.class);
    }

    /**
     * Passes type through to the API 33 getter, which uses it to type the list's items. The raw
     * list that comes back is unchecked at compile time.
     */
    public static ArrayList getParcelableArrayList(Bundle bundle, String key, Class type) {
        return bundle.getParcelableArrayList(key, type);
    }
}
