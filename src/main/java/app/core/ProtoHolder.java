/*
 * Mutable holder for one Pair2 config value, null until set.
 */
package app.core;

public final class ProtoHolder {
    public Pair2 config;
}
