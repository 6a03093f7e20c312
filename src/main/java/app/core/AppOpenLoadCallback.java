/*
 * Passes 5 to LoadCallback and writes each outcome straight into the controller's public fields.
 */
package app.core;

/**
 * Ends an app-open ad load for its {@link LoadController}: a loaded ad is kept for showing, and
 * either way the controller stops counting as loading, so a later start may load again.
 */
public final class AppOpenLoadCallback extends LoadCallback {
    public final LoadController controller;

    public AppOpenLoadCallback(LoadController controller) {
        super(5);
        this.controller = controller;
    }

    @Override
    public void onLoadSucceeded(Object result) {
        controller.loadedAd = result;
        controller.loading = false;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        // Clearing loading on failure as well as on success is what lets the next load attempt
        // start.
        controller.loading = false;
    }
}
