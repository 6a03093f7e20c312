/*
 * Wraps a single FragmentNode in a final field.
 */
package app.core;

/**
 * Holds one active fragment of a fragment store.
 */
public final class FragmentHolder {
    public final FragmentNode fragment;

    public FragmentHolder(FragmentNode fragment) {
        this.fragment = fragment;
    }
}
