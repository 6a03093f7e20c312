/*
 * Each Supplier calls MyApplication.getRemoteConfigBoolean afresh on every get rather than caching
 * the result, and passes false as the default.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;

import java.util.function.Supplier;

/**
 * Remote switches read when they are needed; each is off until Remote Config says otherwise.
 */
public final class Flags {
    /** Whether a crash on the main thread inside a posted task is reported before it is rethrown. */
    public static final Supplier<Boolean> reportMainThreadCrashes =
            () -> MyApplication.getRemoteConfigBoolean("report_main_thread_crashes", false);

    private Flags() {
    }
}
