/*
 * Wraps one Bundle in a final field; nothing here reads or copies it.
 */
package app.core;

import android.os.Bundle;

/**
 * Holds a bundle whose "extras" bundle carries the settings of a request.
 */
public final class ExtrasHolder {
    public final Bundle bundle;

    public ExtrasHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
