package app.core

import kotlinx.coroutines.sync.Mutex

/**
 * The state of the press under way, which a press gate may wait on: reset begins a press once
 * the one before it has ended, and release or cancel ends it and tells how. A Kotlin class
 * because reset suspends until the press before it ends.
 */
class PressListener {
    private val mutex = Mutex(false)

    /** The press under way ended with a release. */
    var released = false
        private set

    /** The press under way ended without a release. */
    var canceled = false
        private set

    /** Waits until no press is under way, then begins one. */
    suspend fun reset() {
        mutex.lock()
        released = false
        canceled = false
    }

    /** The press ended with the pointer lifted. */
    fun release() {
        released = true
        mutex.unlock()
    }

    /** The press ended without a release (cancelled, or taken by another gesture). */
    fun cancel() {
        canceled = true
        mutex.unlock()
    }
}
