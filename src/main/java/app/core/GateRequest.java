/*
 * Wraps the spec that GateDialog reads for the title, subtitle, icon, feature, placement and item
 * id.
 */
package app.core;

/**
 * A request to show the premium gate for a locked feature.
 */
public final class GateRequest {
    public final IconProvider spec;

    public GateRequest(IconProvider spec) {
        this.spec = spec;
    }
}
