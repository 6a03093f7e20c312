/*
 * Holds one entry's key together with the keyed content's shared state. When called, it answers
 * whether that entry is the one to show.
 */
package app.core;

import java.util.ArrayList;

/**
 * The content of one key of keyed content: shown when it is the current key, and composed with
 * the keys around it and the shared state.
 */
public final class KeyedContentLambda implements Function2 {
    public final ContentKey entryKey;
    public final ContentKey currentKey;
    public final ArrayList allKeys;
    public final KeyedContentState state;
    public final int kind;

    public KeyedContentLambda(ContentKey entryKey, ContentKey currentKey, ArrayList allKeys, KeyedContentState state, int kind) {
        this.entryKey = entryKey;
        this.currentKey = currentKey;
        this.allKeys = allKeys;
        this.state = state;
        this.kind = kind;
    }

    /** Whether this entry's key is the one shown. */
    @Override
    public Object combine(Object composer, Object changed) {
        // Reads the current key from the shared state at call time, so a later key change is seen
        // without building a new lambda. Objects.equals treats two nulls as equal, and the answer
        // comes back as a Boolean.
        return java.util.Objects.equals(entryKey, state.currentKey);
    }
}
