/*
 * Runnable that either starts one app-open load on a LoadController (mode 0) or, for any other
 * mode, reschedules itself as a mode-0 task through StartupInitializer.postWhenReady.
 */
package app.core;

public final class ReadyTask implements Runnable {
    public final int mode;
    public final LoadController controller;

    public ReadyTask(LoadController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LoadController controller = this.controller;
                // Start a single load unless one is already loaded or in progress
                if (!controller.isLoaded() && !controller.loading) {
                    // Set before the request is issued, so any later mode-0 run skips while this
                    // load is still in flight.
                    controller.loading = true;
                    controller.callback = new AppOpenLoadCallback(controller);
                    RequestBuilder builder = new RequestBuilder(0);
                    LoadRequest request = new LoadRequest(builder);
                    RequestLoader.load(controller.host, "", request, controller.callback);
                }
                return;
            }
            default: {
                LoadController controller = this.controller;
                // Defer the load until startup has finished
                if (!controller.isLoaded()) {
                    // isLoaded is checked here and again when the mode-0 task runs, because a load
                    // may finish in between.
                    StartupInitializer.postWhenReady(new ReadyTask(controller, 0));
                }
                return;
            }
        }
    }
}
