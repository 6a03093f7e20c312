/*
 * Routes a state change to one of three behaviours chosen by kind, with owner and delegate cast to
 * different types in each. Kind 0 forwards to the delegate and then to the owner's listener. Kind
 * 1 records the state on a pending connection and forwards it only until that connection is done.
 * Any other kind drives a managed balancer: it builds a picker for the new state and pushes it to
 * the balancer's helper.
 */
package app.core;

public final class ConnectivityStateListener implements StateListener {
    public final Object owner;
    public final Object delegate;


    public ConnectivityStateListener(Object owner, int kind, Object delegate) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Selects the branch in onStateChange; every value other than 0 and 1 takes the balancer path,
     * so owner and delegate must match the casts made there.
     */
    public final int kind;

    @Override
    public final void onStateChange(StateInfo connectivityState) {
        switch (kind){
            case 0:
                ((StateListener) this.delegate).onStateChange(connectivityState);
                ((ForwardingHolder) this.owner).listener.onStateChange(connectivityState);
                break;
            case 1:
                PendingConnection pending = (PendingConnection) this.owner;

                // Stored even after done is set, so the latest state is kept although it is no
                // longer forwarded.
                pending.lastState = connectivityState;

                if (!pending.done) ((StateListener) this.delegate).onStateChange(connectivityState);
                break;
            default:
                ManagedBalancer balancer = (ManagedBalancer) this.owner;

                    BalancerHelper channel = balancer.helper;

                    AppUtils2 curPicker = (AppUtils2) this.delegate;

                    ChannelState state = connectivityState.state;

                    // SHUTDOWN returns before any refresh or update, leaving currentState and the
                    // helper's picker unchanged.
                    if (state == ChannelState.SHUTDOWN) {
                        break;
                    }

                    if (state == ChannelState.TRANSIENT_FAILURE || state == ChannelState.IDLE) {
                        channel.refreshResolution();
                    }

                    // A failed balancer ignores CONNECTING and reconnects on IDLE.
                    if (balancer.currentState == ChannelState.TRANSIENT_FAILURE) {
                        if (state == ChannelState.CONNECTING) {
                            break;
                        } else if (state == ChannelState.IDLE) {
                            // Reconnects instead of publishing IDLE, so currentState stays
                            // TRANSIENT_FAILURE until a state other than CONNECTING or IDLE
                            // arrives.
                            balancer.requestConnection();
                            break;
                        }
                    }

                    ChannelPicker picker;
                    // Pickers are chosen by the enum's ordinal position; an ordinal above 3
                    // throws, and refreshResolution may already have run by then.
                    switch (state.ordinal()) {
                        case 0:
                            picker = new FixedPicker(PickOutcome.EMPTY);
                            break;
                        case 1:
                            picker = new FixedPicker(PickOutcome.withSubchannel(curPicker, null));
                            break;
                        case 2:
                            picker = new FixedPicker(PickOutcome.withError(connectivityState.status));
                            break;
                        case 3:
                            picker = new ConnectRequestPicker(balancer, curPicker);
                            break;
                        default:
                            throw new IllegalArgumentException("Unsupported state:" + state);
                    }

                    // Set before the helper is updated, so the TRANSIENT_FAILURE check above sees
                    // this state on the next call.
                    balancer.currentState = state;

                    channel.updateState(state, picker);
                break;
        }
    }
}
