/*
 * Cancels one piece of work by its UUID inside a database transaction, then runs scheduling again
 * with the runtime's configuration, database and schedulers.
 */
package app.core;

import java.util.UUID;

public final class CancelWorkRunnable extends CancelTask {
    public final WorkRuntime workSpec;
    public final UUID workId;

    public CancelWorkRunnable(WorkRuntime runtime, UUID uuid) {
        this.workSpec = runtime;
        this.workId = uuid;
    }

    @Override
    public final void runInternal() {
        WorkRuntime runtime = this.workSpec;
        TransactionalDatabase database = runtime.workDatabase;
        // If cancelWork throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block leaves the changes uncommitted.
        database.beginTransaction();
        try {
            CancelTask.cancelWork(runtime, this.workId.toString());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling runs only after the transaction has ended, and it is skipped when the cancel
        // threw.
        WorkScheduling.schedule(runtime.configuration, runtime.workDatabase, runtime.schedulers);
    }
}
