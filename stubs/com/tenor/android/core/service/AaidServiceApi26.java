// Stand-in: the Tenor SDK's advertising-ID service, which isn't available to this build.
package com.tenor.android.core.service;

import app.core.WorkIntentService;

/**
 * Stand-in for the Tenor service that fetches the advertising ID in the background; its commands
 * are handled by {@link app.core.WorkerTask}.
 */
public class AaidServiceApi26 extends WorkIntentService {
}
