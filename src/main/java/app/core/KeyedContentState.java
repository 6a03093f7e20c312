/*
 * Holds mutable fields that start as null and are filled in by the keyed content code.
 */
package app.core;

import java.util.ArrayList;

/**
 * What keyed content remembers: the key shown now, an entry for each key ever shown, and the
 * restart scope that recomposes it.
 */
public final class KeyedContentState {
    public Object currentKey;
    public ArrayList entries;
    public RestartScope scope;
}
