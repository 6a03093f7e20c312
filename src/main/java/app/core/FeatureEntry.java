/*
 * Immutable feature records that add themselves to a shared static set when they are made, so a
 * lookup by name can scan every entry created so far.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * One named feature, with whether the platform supports it and whether it is enabled. Each
 * entry joins FEATURES when it is made, so lookups by name see every entry.
 */
public class FeatureEntry implements Feature {
    /** Every entry made so far. */
    public static final Set FEATURES = new HashSet();

    public final String name;
    private final boolean supported;
    private final boolean enabled;

    public FeatureEntry(String name, boolean supported, boolean enabled) {
        this.name = name;
        this.supported = supported;
        this.enabled = enabled;
        // Synchronized on the set itself, so readers of FEATURES must take the same lock. equals
        // is not overridden, so two entries with the same name are both kept.
        synchronized (FEATURES) {
            FEATURES.add(this);
        }
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
