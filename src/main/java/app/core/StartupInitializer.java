/*
 * Coordinates startup work across threads. It copies remote-config flags into SharedPreferences,
 * runs deferred initialisation that may block on a two-count latch with a timeout, and holds
 * runnables until initialized is true before posting them to the main thread. It also provides one
 * lazily built single-thread executor for background init. pendingTasks, initialized, mainHandler
 * and executor are static and shared by every caller.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class StartupInitializer {
    /**
     * Read without a lock in postWhenReady; once it is true, new runnables skip pendingTasks and
     * are posted to the main handler directly.
     */
    public static volatile boolean initialized;
    public static volatile ExecutorService executor;
    /**
     * Guarded by synchronizing on the list itself, in both postWhenReady and drainPendingTasks.
     */
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies five remote-config flags into the startup_initializer preferences, and a flag whose
     * source is not 2 keeps its stored value. The deferred-init flag is saved as
     * deferred_init_enabled, without the startup_ prefix. Exceptions are reported and never
     * rethrown, and one thrown before apply leaves every edit unsaved.
     */
    public static void persistStartupFlags(MyApplication app, FirebaseRemoteConfig remoteConfig) {
        try {
            SharedPreferences.Editor edit = app.getSharedPreferences("startup_initializer", 0).edit();
            ConfigValues values = remoteConfig.g;
            // Only values that came from the remote source are persisted
            if (values.getValue("startup_deferred_init_enabled").source == 2) {
                edit.putBoolean("deferred_init_enabled", remoteConfig.b("startup_deferred_init_enabled"));
            }
            if (values.getValue("edge_to_edge_pre30_enabled").source == 2) {
                edit.putBoolean("edge_to_edge_pre30_enabled", remoteConfig.b("edge_to_edge_pre30_enabled"));
            }
            if (values.getValue("consistent_nav_bar_scrim_enabled").source == 2) {
                edit.putBoolean("consistent_nav_bar_scrim_enabled", remoteConfig.b("consistent_nav_bar_scrim_enabled"));
            }
            if (values.getValue("mobile_ads_deferred_init_enabled").source == 2) {
                edit.putBoolean("mobile_ads_deferred_init_enabled", remoteConfig.b("mobile_ads_deferred_init_enabled"));
            }
            if (values.getValue("billing_deferred_init_enabled").source == 2) {
                edit.putBoolean("billing_deferred_init_enabled", remoteConfig.b("billing_deferred_init_enabled"));
            }
            edit.apply();
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Takes a snapshot and clears the list under its lock, then posts outside it, so posting never
     * holds the lock and runnables added meanwhile wait for the next drain. Posts keep insertion
     * order, and a failed post is reported while the rest are still posted.
     */
    public static void drainPendingTasks() {
        ArrayList<Runnable> snapshot;
        ArrayList<Runnable> tasks = pendingTasks;
        synchronized (tasks) {
            if (tasks.isEmpty()) {
                return;
            }
            snapshot = new ArrayList<>(tasks);
            tasks.clear();
        }
        Iterator<Runnable> it = snapshot.iterator();
        while (it.hasNext()) {
            Runnable runnable = it.next();
            try {
                mainHandler.post(runnable);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * The latch starts at 2: one count for initRemoteConfig's callback path and one for the config
     * fetch. If isInitUI is false the method never waits. If it is true it blocks up to 30000 ms
     * and on timeout only tags the trace. The trace, when created, is stopped in finally even if a
     * step throws.
     */
    public static void runDeferredInit(MyApplication application, boolean isInitUI) {
        Trace trace = null;
        try {
            TraceFactory.getInstance().getClass();
            trace = TraceFactory.createTrace("startup_deferred_work");
            trace.start();
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        // Counted down once by each of the two initialisers below
        CountDownLatch countDownLatch = new CountDownLatch(2);
        try {
            initRemoteConfig(application, countDownLatch);
            try {
                FirebaseRemoteConfig config = FirebaseRemoteConfig.d();
                // If building this fetch chain throws, the catch counts down once, so the wait
                // above is not held the full 30 s on its account.
                config.f.a(3600L).m(InlineExecutor.INSTANCE, new ConfigStep(13)).c(new ConfigReadyListener(config, application, countDownLatch, 2));
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
                countDownLatch.countDown();
            }
            try {
                AppUtils3.initNotifications(application);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            }
            try {
                AnalyticsHelper.initAnonymousId(application);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            }
            try {
                if (isInitUI && !countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                    if (trace != null) {
                        trace.putAttribute("deferred_init_timed_out", "true");
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                ErrorReporter.getInstance().report(e);
            }
        } finally {
            if (trace != null) {
                try {
                    trace.stop();
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                }
            }
        }
    }

    /**
     * Registers a LatchCallback on a new BackgroundSelection, creating the callback set if needed.
     * It then installs the selection in CompatSingleton only when no instance exists yet, with the
     * check repeated under LOCK so concurrent callers create one instance. If an instance already
     * exists it returns early and this selection is not installed. Any exception counts the latch
     * down once.
     */
    public static void initRemoteConfig(MyApplication application, CountDownLatch latch) {
        try {
            FetchHelper fetchHelper = new FetchHelper();
            LoaderStrategy strategy = BackgroundSelection.DEFAULT_STRATEGY;
            TargetingParams targetingParams = new TargetingParams();
            targetingParams.lock = new Object();
            targetingParams.context = application.getApplicationContext();
            targetingParams.fetcher = fetchHelper;
            targetingParams.strategy = strategy;
            BackgroundSelection selection = new BackgroundSelection(1, targetingParams);
            selection.enabled = true;
            LatchCallback callback = new LatchCallback(latch);
            if (((CallbackSet) selection.callbacks) == null) {
                selection.callbacks = new CallbackSet(0);
            }
            ((CallbackSet) selection.callbacks).add(callback);
            if (CompatSingleton.instance != null) {
                return;
            }
            synchronized (CompatSingleton.LOCK) {
                if (CompatSingleton.instance == null) {
                    CompatSingleton.instance = new CompatSingleton(selection);
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            latch.countDown();
        }
    }

    /**
     * Lazily creates one single-thread executor, double-checked on the volatile field. Each call
     * submits a new AppTask of kind 3, and those tasks run one after another in submission order.
     */
    public static void postBackgroundInit(MyApplication application) {
        if (executor == null) {
            synchronized (StartupInitializer.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(new PoolThreadFactory(4));
                }
            }
        }
        executor.execute(new AppTask(application, 3));
    }

    /**
     * Reads the flag that persistStartupFlags stores, yielding true when it is missing or the read
     * fails.
     */
    public static boolean isEdgeToEdgePre30Enabled(AudioPickerContext context) {
        try {
            return context.getSharedPreferences("startup_initializer", 0).getBoolean("edge_to_edge_pre30_enabled", true);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return true;
        }
    }

    /**
     * Rechecks initialized under the list lock, so a runnable is either posted at once or left
     * queued for drainPendingTasks.
     */
    public static void postWhenReady(Runnable runnable) {
        if (initialized) {
            mainHandler.post(runnable);
        } else {
            ArrayList<Runnable> tasks = pendingTasks;
            synchronized (tasks) {
                if (initialized) {
                    mainHandler.post(runnable);
                } else {
                    tasks.add(runnable);
                }
            }
        }
    }

    /** The transport the startup events are sent through ({@link TaskRunner} kind 26). */
    public TransportHolder transportHolder;
}
