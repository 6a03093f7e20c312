/*
 * Holds a filter setting built step by step through its setters. The preset and the adjustments
 * list together decide whether it does anything. Strength starts at full (1.0) and plays no part
 * in that test, so a preset at strength 0 still counts as enabled.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter treatment of a background: an optional preset, its strength and the list of
 * adjustments (filter entries) that the filter sheet builds.
 */
public final class Treatment {
    private String preset;
    private float strength = 1.0F;
    private final List adjustments = new ArrayList();

    public Treatment() {
    }

    public String preset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public float strength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public List adjustments() {
        // The live list is returned, not a copy, so adding to it enables the treatment just as
        // addAdjustment does.
        return adjustments;
    }

    public void addAdjustment(Object entry) {
        adjustments.add(entry);
    }

    /** A treatment does something when it has a preset or at least one adjustment. */
    public boolean isEnabled() {
        return preset != null || !adjustments.isEmpty();
    }

    public boolean isActive() {
        return isEnabled();
    }
}
