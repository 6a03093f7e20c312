/*
 * Built for a channel and a helper. onResult hands the result to a task that runs at once on the
 * calling thread. onError and handleError report a failure to the channel's log and its pending
 * selector, and also to its balancer while the helper is still active.
 */
package app.core;

/** Receives name resolution results for a channel through the helper that was active then. */
public class ResolverListener {
    public final ChannelCore channel;
    public final BalancerHelper helper;
    /** The resolver that reports here; once the channel uses another, its results are ignored. */
    public Object resolver;

    public ResolverListener(ChannelCore channel, BalancerHelper helper) {
        this.channel = channel;
        this.helper = helper;
        // The helper serves the channel that it reports to.
        if (helper != null && helper.channel == null) {
            helper.channel = channel;
        }
    }

    public ResolverListener(ChannelCore channel, BalancerHelper helper, Object resolver) {
        this(channel, helper);
        this.resolver = resolver;
    }

    /** Applies a resolution result: its config and addresses go to the channel's balancer. */
    public void onResult(ResolutionResult result) {
        new TaskRunner5(result, 23, this).run();
    }

    /** A resolution failed. */
    public void onError(Status status) {
        handleError(status);
    }

    /**
     * Logs a resolution failure, lets calls that wait for a selector go on, and hands the error to
     * the balancer while this listener's helper is still the channel's.
     */
    public void handleError(Status status) {
        ChannelCore.logger.log(java.util.logging.Level.WARNING, "[{0}] Failed to resolve name. status={1}", new Object[]{channel.logId, status});
        // Only the placeholder selector is cleared; a real selector that is already set stays.
        if (channel.realChannel.selector.get() == ChannelCore.PENDING_SELECTOR) {
            channel.realChannel.updateSelector(null);
        }
        // State 3 is set right after logging, so repeated failures are logged to the channel only
        // once until the state changes.
        if (channel.resolutionState != 3) {
            channel.channelLogger.log(3, "Failed to resolve name: {0}", status);
            channel.resolutionState = 3;
        }
        // A listener whose helper the channel has since replaced sends nothing to the balancer.
        if (helper == channel.activeHelper && helper.balancer.delegate instanceof BaseElement) {
            ((BaseElement) helper.balancer.delegate).handleError(status);
        }
    }
}
