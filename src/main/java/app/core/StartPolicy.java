/*
 * Delegates every command to a WhileSubscribed policy built once in the constructor.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * When a shared flow runs its upstream: while it has collectors, and for stopTimeoutMillis after
 * the last one left, so a screen rotation does not restart it.
 */
public final class StartPolicy implements SharingStarted {
    public final long stopTimeoutMillis;
    private final SharingStarted real;

    public StartPolicy(long stopTimeoutMillis) {
        this.stopTimeoutMillis = stopTimeoutMillis;
        // Long.MAX_VALUE as the replay expiration keeps the last replayed value after the upstream
        // stops, so a returning collector sees it at once. A timeout of 0 stops the upstream as
        // soon as the last collector leaves.
        this.real = SharingStarted.Companion.WhileSubscribed(stopTimeoutMillis, Long.MAX_VALUE);
    }

    @Override
    public Flow<SharingCommand> command(StateFlow<Integer> subscriptionCount) {
        return real.command(subscriptionCount);
    }
}
