/*
 * Implements copy-on-write for a preferences message. build() marks the current object as shared,
 * and the next ensureMutable() swaps in a copy, so an object already handed out is never changed
 * afterwards.
 */
package app.core;

/**
 * Builds a preferences message (a PreferencesProto or a PreferenceValue): message is changed in
 * place after ensureMutable(), and build() hands it out, after which it is copied before any
 * further change.
 */
public final class Builder {
    public Object message;
    private boolean built;

    public Builder(Object message) {
        this.message = message;
    }

    /** Copies the message first when it was already handed out. */
    public void ensureMutable() {
        if (!built) {
            return;
        }
        if (message instanceof PreferencesProto) {
            message = ((PreferencesProto) message).copy();
        } else if (message instanceof PreferenceValue) {
            message = ((PreferenceValue) message).copy();
        }
        built = false;
    }

    public Object build() {
        built = true;
        return message;
    }
}
