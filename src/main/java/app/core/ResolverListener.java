package app.core;

/** Receives name resolution results for a channel through the helper that was active then. */
public class ResolverListener {
    public final ChannelCore channel;
    public final BalancerHelper helper;

    public ResolverListener(ChannelCore channel, BalancerHelper helper) {
        this.channel = channel;
        this.helper = helper;
    }
}
