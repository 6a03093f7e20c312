/*
 * Lazily builds one runtime per process and exposes an in-memory spec store. SpecDatabase owns one
 * SpecDao, which maps ids to specs under its own lock.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's work scheduler: one per process, with the store of work specs it knows. */
public class WorkRuntime {
    private static WorkRuntime instance;

    public final Context context;
    public final SpecDatabase database = new SpecDatabase();
    public final TransactionalDatabase workDatabase = new TransactionalDatabase();
    public Object configuration;
    public final List schedulers = new ArrayList();

    public WorkRuntime(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so threads calling at the same time all get one instance; the context matters
     * only on the first call.
     */
    public static synchronized WorkRuntime getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so a passed activity is not held for the life of the
            // process; a null one falls back to the context given.
            instance = new WorkRuntime(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Holds the work specs by id. */
    public static final class SpecDatabase {
        private final SpecDao dao = new SpecDao();

        public SpecDao workSpecDao() {
            return dao;
        }
    }

    /** Reads and writes work specs. */
    public static final class SpecDao {
        /**
         * Held only in memory, so the specs are lost when the process ends.
         */
        private final Map<String, WorkSpecRecord> specs = new HashMap<>();

        public synchronized WorkSpecRecord getWorkSpec(String id) {
            return specs.get(id);
        }

        public synchronized void insertWorkSpec(WorkSpecRecord spec) {
            // Keyed by spec.id, so a second spec with the same id replaces the first.
            specs.put(spec.id, spec);
        }
    }
}
