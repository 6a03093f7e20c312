/*
 * Immutable holder pairing one EntryKey with one EntryValue; both fields are final and set only in
 * the constructor.
 */
package app.core;

// -----------------------------------------------------------
// 类：ConfigPair
// 功能：键值对
// -----------------------------------------------------------
public final class ConfigPair {

    public final EntryKey key;
    public final EntryValue value;

    public ConfigPair(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }
}
