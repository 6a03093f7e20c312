/*
 * Wraps a back stack entry's arguments Bundle; value returns that same Bundle, not a copy, and it
 * may be null.
 */
package app.core;

import android.os.Bundle;

/** The arguments that a back stack entry was opened with. */
public final class EntryArguments {
    private final Bundle arguments;

    public EntryArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle value() {
        return arguments;
    }
}
