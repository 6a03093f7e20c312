package app.core;

/** Makes the balancers of one named load-balancing policy. */
public abstract class BalancerProvider {

    /** The policy's name, such as "pick_first". */
    public abstract String policyName();

    /** A new balancer working through the helper. */
    public abstract Balancer create(BalancerHelper helper);
}
