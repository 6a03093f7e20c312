/*
 * Returns a future of topics for one adapter. It gives an immediate TopicsResult(5, null) when the
 * skip flag and enabled both hold, when mode is 2, or when the adapter id is not in the allowed
 * list. Otherwise it submits TopicsQuery through TopicsMapper on the executor, bounded by a
 * timeout on the scheduler. Any Exception from that chain goes to FallbackHandler.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFallbackTask implements TopicsProvider {
    public final int adapterId;
    public final boolean enabled;
    public final int mode;
    public final FutureExecutor timeoutPolicy;
    public final ScheduledExecutorService scheduler;
    public final RequestSource requestSource;

    public TimeoutFallbackTask(RequestSource requestSource, boolean enabled, FutureExecutor futureExecutor, ScheduledExecutorService scheduledExecutorService, int adapterId, int mode) {
        this.requestSource = requestSource;
        this.enabled = enabled;
        this.timeoutPolicy = futureExecutor;
        this.scheduler = scheduledExecutorService;
        this.adapterId = adapterId;
        this.mode = mode;
    }

    @Override // app.core.TopicsProvider
    public final ListenableFuture execute() {
        BooleanFlag booleanFlag = FlagKeys.SKIP_FOR_FLAGGED_REQUESTS;
        ConfigHolder configHolder = ConfigHolder.INSTANCE;
        // Both the flag and this task's enabled field must be true to short-circuit; either one
        // false continues to the mode check.
        if (((Boolean) configHolder.flags.get(booleanFlag)).booleanValue() && this.enabled) {
            return FutureUtils.immediate(new TopicsResult(5, null));
        }
        int currentMode = this.mode;
        FutureExecutor futureExecutor = this.timeoutPolicy;
        if (currentMode != 2) {
            BooleanFlag adapterIdsFlag = FlagKeys.ALLOWED_ADAPTER_IDS;
            // Matching compares exact strings with no trimming. For example, a flag of "3,7"
            // matches adapter 7, but "3, 7" does not, because the entry is " 7".
            if (Arrays.asList(((String) configHolder.flags.get(adapterIdsFlag)).split(",")).contains(String.valueOf(this.adapterId))) {
                TopicsQuery query = TopicsQuery.INSTANCE;
                TopicsMapper mapper = TopicsMapper.INSTANCE;
                ChainedFuture task = FutureUtils.submitAsync(query, mapper, futureExecutor);
                // The timeout is read from TimeoutSettings on every call, so changes apply to the
                // next execute.
                long longValue = ((Long) TimeoutSettings.timeoutMillis.get()).longValue();
                ScheduledExecutorService scheduledExecutorService = this.scheduler;
                ChainedFuture timedTask = FutureUtils.withTimeout(task, longValue, TimeUnit.MILLISECONDS, scheduledExecutorService);
                // A timeout or any other Exception from the query is replaced by the
                // FallbackHandler result, computed on futureExecutor.
                return FutureUtils.catching(timedTask, Exception.class, new FallbackHandler(7, this), futureExecutor);
            }
        }
        return FutureUtils.immediate(new TopicsResult(5, null));
    }

    @Override // app.core.TopicsProvider
    public final int getPriority() {
        return 50;
    }
}
