/*
 * Loops while the scope is active, waiting for a ValidState on the owner's event channel and then
 * following it inside owner.withReporter until a wait or terminal state arrives. Error states met
 * along the way are reported, the closing state picks onWait or onTerminated, and cancellation
 * also ends in onTerminated.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class StateHolderCollector(
    private val owner: HolderOwner,
) {
    suspend fun CoroutineScope.collectAll() {
        while (isActive) {
            val received = owner.events?.receive()
            if (received !is ValidState) continue
            // Shared with the reporting block, which keeps receiving until a wait or terminal state arrives.
            var state: HolderState? = received
            owner.onValid(received)
            try {
                owner.withReporter {
                    while (true) {
                        val current = state
                        // return@withReporter leaves only the lambda, so the state is read again
                        // below to choose the follow-up call.
                        if (current is WaitState || current is TerminalState) return@withReporter
                        if (current is ErrorState) owner.report(current)
                        state = owner.events?.receive()
                    }
                }
                val current = state
                if (current is WaitState) {
                    owner.onWait(current)
                } else if (current is TerminalState) {
                    owner.onTerminated()
                }
            } catch (e: CancellationException) {
                owner.onTerminated()
            }
        }
    }
}
