package app.core;

/**
 * A task for the crash-reporting core: variant 26 records the user id as a custom key.
 */
public final class EventTask implements Runnable {
    public final AnalyticsCore core;
    public final int variant;
    public final String value;

    public EventTask(AnalyticsCore core, int variant, String value) {
        this.core = core;
        this.variant = variant;
        this.value = value;
    }

    @Override
    public void run() {
        if (variant == 26) {
            core.setCustomKey("user_id", value);
        }
    }
}
