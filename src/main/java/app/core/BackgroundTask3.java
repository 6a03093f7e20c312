/*
 * Runs one of two jobs on its owner, chosen by mode. Mode 0 creates and starts an AdIdClient, but
 * only when the owner is enabled and has none yet, and stores it in owner.idClient. Any other mode
 * loads FlagKeys from the owner's context.
 */
package app.core;

import java.io.IOException;

public final class BackgroundTask3 implements Runnable {
    public final int mode;
    public final AppContext2 owner;

    public BackgroundTask3(AppContext2 config, int mode) {
        this.mode = mode;
        this.owner = config;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppContext2 this_ = this.owner;
                this_.getClass();
                try {
                    // Keeps the checked catch below valid
                    if (false) {
                        throw (ServiceRecoverableException) null;
                    }
                    // Starting a client only when idClient is null keeps repeated runs from
                    // creating a second one.
                    if (this_.idClient == null && this_.enabled) {
                        AdIdClient authClient = new AdIdClient(this_.context, 30000L, false);
                        authClient.start(true);
                        this_.idClient = authClient;
                    }
                    return;
                } catch (ServiceUnavailableException e) {
                    // On any of the caught failures idClient is left null, so the next mode-0 run
                    // passes the guard and tries again.
                    this_.idClient = null;
                    return;
                } catch (IOException e) {
                    this_.idClient = null;
                    return;
                } catch (ServiceRecoverableException e) {
                    this_.idClient = null;
                    return;
                }
            default:
                this_ = this.owner;
                FlagKeys.load(this_.context);
                return;
        }
    }
}
