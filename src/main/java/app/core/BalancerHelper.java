package app.core;

/** The helper through which a load balancer works; balancer.delegate is the balancer in use. */
public class BalancerHelper {
    public final Balancer balancer;

    public BalancerHelper(Object delegate) {
        this.balancer = new Balancer(delegate);
    }

    /** Holds the balancer that handles errors and updates. */
    public static final class Balancer {
        public Object delegate;

        public Balancer(Object delegate) {
            this.delegate = delegate;
        }
    }
}
