/*
 * Holds the batch's writes in the raw list it is given, without copying it.
 */
package app.core;

import java.util.List;

/**
 * A batch of local writes that were made together and wait for the server.
 */
public class PendingBatch {
    public final List writes;

    public PendingBatch(List writes) {
        this.writes = writes;
    }
}
