/*
 * An immutable pair of the current failure count and the moment the wait ends.
 */
package app.core;

import java.util.Date;

/** How long fetches of the remote config wait after failures. */
public class BackoffMetadata {
    /**
     * The number of fetches that failed in a row.
     */
    public final int numFailedFetches;
    /**
     * A fetch made before this time counts as inside the backoff window.
     */
    public final Date backoffEndTime;

    public BackoffMetadata(int numFailedFetches, Date backoffEndTime) {
        this.numFailedFetches = numFailedFetches;
        this.backoffEndTime = backoffEndTime;
    }
}
