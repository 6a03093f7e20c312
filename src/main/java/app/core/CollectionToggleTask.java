/*
 * Carries a service and a flag, so the toggle can run later on whatever thread it is posted to;
 * run acts only for variant 1 and does nothing for any other variant.
 */
package app.core;

/**
 * Posted to the measurement service: variant 1 turns its data collection on or off.
 */
public final class CollectionToggleTask implements Runnable {
    public final MeasurementService service;
    public final Boolean enabled;
    public final int variant;

    public CollectionToggleTask(MeasurementService service, Boolean enabled, int variant) {
        this.service = service;
        this.enabled = enabled;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant == 1) {
            service.setMeasurementEnabled(enabled);
        }
    }
}
