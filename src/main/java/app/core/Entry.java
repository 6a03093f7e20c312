/*
 * A plain mutable holder: value is public, may be null, and can be replaced at any time.
 */
package app.core;

/**
 * One entry of a state list: the value it holds. The entries of a keyed list (KeyedEntry) are
 * entries too.
 */
public class Entry {
    public Object value;
}
