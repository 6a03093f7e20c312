/*
 * Stores an outlier-detection config, a Prefs object and an integer mode. Mode 1 also requires the
 * config's successRateEjection to be non-null, which is checked through Assertions.require.
 */
package app.core;

public final class EjectionConfig {
    public final int mode;
    public final OutlierDetectionConfig successRateConfig;
    public final Prefs runtimeConfig;

    public EjectionConfig(OutlierDetectionConfig config, Prefs prefs, int n) {
        this.mode = n;
        // Every mode stores the same two fields; the switch only decides whether the success-rate
        // check runs first.
        switch (n) {
            default: {
                this.successRateConfig = config;
                this.runtimeConfig = prefs;
                return;
            }
            case 1: {
                boolean hasSuccessRate = config.successRateEjection != null;
                Assertions.require("success rate ejection config is null", hasSuccessRate);
                this.successRateConfig = config;
                this.runtimeConfig = prefs;
            }
        }
    }
}
