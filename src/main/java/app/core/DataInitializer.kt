/*
 * Applies a caller's transform to the value held in seedState while holding seedTasks as a bk4: it
 * suspends in e first and calls g(null) in the finally on every exit. Once seedFlags.x is true the
 * call throws instead, and a changed result is handed to modelPayload.j before it replaces
 * seedState.x.
 */
package app.core

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.core.bk4
import app.core.bo5
import app.core.SingleProcessDataStore
import app.core.fo5
import app.core.zj4

class DataInitializer(
    val seedTasks: zj4,
    val seedFlags: bo5,
    val seedState: fo5,
    val modelPayload: SingleProcessDataStore
) {
    suspend fun updateData(applyTransform: suspend (Any?) -> Any?): Any? {
        val lock = seedTasks as bk4
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> lock.e(continuation) }
        try {
            if (seedFlags.x) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val warmed = applyTransform(seedState.x)
            // The check uses !=, so a transform that returns an equal value skips the write and
            // leaves seedState.x as it was.
            if (warmed != seedState.x) {
                // the new value is written before it becomes the current one
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> modelPayload.j(warmed, continuation) }
                seedState.x = warmed
            }
            return seedState.x
        } finally {
            lock.g(null)
        }
    }
}
