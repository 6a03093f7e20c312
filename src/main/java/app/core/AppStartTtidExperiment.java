/*
 * Lazily created singleton that gives BackgroundTrace the name and key of the app-start TTID
 * experiment.
 */
package app.core;

public final class AppStartTtidExperiment extends BackgroundTrace {
    public static AppStartTtidExperiment instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppStartTtidExperiment getInstance() {
        AppStartTtidExperiment experiment = null;
        if (instance == null) {
            instance = new AppStartTtidExperiment();
        }
        experiment = instance;
        return experiment;
    }

    @Override
    public final String getExperimentName() {
        return "com.google.firebase.perf.ExperimentTTID";
    }

    @Override
    public final String getExperimentKey() {
        return "experiment_app_start_ttid";
    }
}
