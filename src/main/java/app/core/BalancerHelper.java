/*
 * Links a channel to the balancer that serves it. The constructor wraps the delegate in the nested
 * Balancer holder and points the holder back at this helper. The balancer reports the channel's
 * state and picker through updateState, and they are read back from the public fields.
 */
package app.core;

/** The helper through which a load balancer works; balancer.delegate is the balancer in use. */
public class BalancerHelper {
    public final Balancer balancer;
    /** The channel whose balancer this helper serves. */
    public ChannelCore channel;
    /** The channel's state and picker as the balancer last set them. */
    public ConnectivityState state = ConnectivityState.IDLE;
    /**
     * Null until the first updateState call.
     */
    public Object picker;

    public BalancerHelper(Object delegate) {
        // The holder is made here, so each helper always owns exactly one holder.
        this.balancer = new Balancer(delegate);
        // The back-reference lets the holder's balancers reach updateState on this helper.
        this.balancer.helper = this;
    }

    /** The balancer sets the channel's state and the picker that calls go through. */
    public void updateState(ConnectivityState newState, Object newPicker) {
        // The state and picker are replaced together, so a reader between two updates never sees a
        // new state with an old picker written by this method.
        this.state = newState;
        this.picker = newPicker;
    }

    /**
     * Holds the balancer that handles errors and updates, and picks it by policy: a new policy
     * name replaces the delegate.
     */
    public static final class Balancer {
        public Object delegate;
        /** The helper that the balancers work through. */
        public Object helper;
        /** Where the default policy is found when the config selects none. */
        public Object policySource;
        /** The provider of the policy that delegate follows. */
        public Object provider;

        public Balancer(Object delegate) {
            this.delegate = delegate;
        }
    }
}
