/*
 * Routes many callback interfaces through one class: the constructor stores a kind number and a
 * target object, and each callback casts the target to the type it expects before delegating. The
 * event, result, error, completion and search callbacks ignore the kind, while runTask and
 * cancelTask switch on it to choose a branch. The runTask branches do SQLite work on an event
 * store inside transactions, and onSearchResult starts a lookup whose failures come back through a
 * new instance of this class. Callers must pair each kind with a target of the matching type, or
 * the cast throws ClassCastException.
 */
package app.core;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

public final class TaskDispatcher
        implements TaskListener,
        TaskCallback,
        CriticalSection,
        TaskResultHandler,
        TimedEventListener,
        TaskCompletion,
        TaskErrorHandler {
    /**
     * Picks the branch in runTask and cancelTask; the other callbacks never read it.
     */
    public final int kind;
    /**
     * Receiver of every callback; its runtime type must match whatever type the invoked method
     * casts it to.
     */
    public final Object target;

    public TaskDispatcher(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public void onEvent(long time, ByteArray data) {
        ParcelWriter.consume(time, data, ((CaptionReader) this.target).outputs);
    }

    @Override
    public void accept(Object value) {
        ((ResultHandler) this.target).handleResult((Result) value);
    }

    @Override
    public void onError(Exception e) {
        ((NavigateActionHandler) this.target).handleFailure(e);
    }

    @Override
    public Object runTask() {
        switch (this.kind) {
            case 4:
                {
                    // Build client metrics from the dropped-event counts
                    SqliteEventStore store = (SqliteEventStore) this.target;
                    // The holder's four fields are reset to empty values before it is handed to
                    // the cursor function together with the store and the fresh map.
                    ValueHolder builder = new ValueHolder();
                    builder.first = null;
                    builder.second = new ArrayList<>();
                    builder.third = null;
                    builder.fourth = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    // If withCursor throws, the finally block calls endTransaction without
                    // setTransactionSuccessful, so the transaction rolls back and the exception
                    // propagates to the caller.
                    database.beginTransaction();
                    ClientMetrics metrics;
                    try {
                        metrics = (ClientMetrics) SqliteEventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                new String[0]), new CursorFunction(store, map, builder, 17));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return metrics;
                }
            case 5:
                {
                    // Record and delete events older than the configured age
                    SqliteEventStore store = (SqliteEventStore) this.target;
                    // Example: a clock time of 1,000,000 ms and a maximum age of 600,000 ms give a
                    // cutoff of 400,000, so only events stamped below 400,000 are counted and
                    // removed.
                    long cutoff = store.clock.getTime() - store.config.maxEventAge;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    int deleted;
                    try {
                        // The same argument array binds the cutoff for both the count query and
                        // the delete, so both use one threshold.
                        String[] args = {String.valueOf(cutoff)};
                        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                args);
                        try {
                            // Drops are recorded per transport before the delete and inside the
                            // same transaction, so the recorded counts match the rows that are
                            // removed.
                            while (cursor.moveToNext()) {
                                int count = cursor.getInt(0);
                                String transportName = cursor.getString(1);
                                store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                            }
                        } finally {
                            cursor.close();
                        }
                        deleted = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Returns the number of deleted rows, boxed as an Integer.
                    return deleted;
                }
            case 6:
                {
                    // Clear dropped-event counts and stamp the upload time
                    SqliteEventStore store = ((MetricsUploader) this.target).store;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    try {
                        // Clearing the counts and stamping the upload time share one transaction,
                        // so either both take effect or neither does.
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
            default:
                {
                    // Used for every kind other than 4, 5 and 6; here the holder's second field is
                    // the store and its third field is the scheduler.
                    ValueHolder holder = (ValueHolder) this.target;
                    // Each event context returned by the store's transactional query goes to the
                    // scheduler in turn; an empty result schedules nothing.
                    for (EventContext context : (Iterable<EventContext>) ((SqliteEventStore) holder.second).runInTransaction(new StoreQuery(10))) {
                        ((WorkScheduler) holder.third).schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }

    @Override
    public Object onDone(PendingResult task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public void onSearchResult(SearchResult result) {
        TemplateActivity activity = (TemplateActivity) this.target;
        // A result without text, or whose text cannot serve as a document id, is ignored, so no
        // search is logged or sent.
        CharSequence text = result.getText();
        if (text != null && text.length() > 0 && text.toString().indexOf('/') < 0) {
            activity.trackSearch();
            SearchTracker tracker = SearchTracker.getInstance(activity);
            String searchQuery = text.toString();
            NavigateActionHandler navigationHandler = new NavigateActionHandler(28, activity);
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            PendingResult lookup = firestore.a("templateSearchIndex").i(searchQuery).a();
            SearchSuccessListener listener = new SearchSuccessListener(tracker, navigationHandler, searchQuery, firestore, 4);
            lookup.addSuccessListener(CallbackExecutors.DEFAULT, listener);
            // Failures go to a kind-1 wrapper, whose onError calls handleFailure on the same
            // handler the success listener received.
            lookup.addFailureListener(new TaskDispatcher(1, navigationHandler));
        }
    }

    @Override
    public void cancelTask(PendingResult task) {
        switch (this.kind) {
            case 12:
                IntentDispatch.send((Intent) this.target);
                break;
            case 13:
                ((Holder) this.target).sink.finish(null);
                break;
            // Any kind other than 12 and 13 treats the target as a scheduled future; passing false
            // lets a run already in progress finish without interruption.
            default:
                ((ScheduledFuture) this.target).cancel(false);
        }
    }
}
