/*
 * Suspending helpers for stored session data: they pass the holder's provider to a callback, keep
 * the second entry after cancelling the first one's job, and log a read failure before emitting
 * PreferencesData(true).
 */
package app.core

import android.util.Log

class SessionDataLoader {
    suspend fun loadSession(holder: ProviderHolder, callback: MultiStateSuspendLambda) {
        callback(holder.provider as EngineWrapper)
    }

    suspend fun merge(a: TrackedEntry, b: TrackedEntry): TrackedEntry {
        (a.scope.job as JobHandle).cancel(null)
        return b
    }

    suspend fun reportFailure(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, e: Throwable) {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", e)
        collector.emit(PreferencesData(true))
    }
}
