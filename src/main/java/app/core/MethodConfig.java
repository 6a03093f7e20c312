/*
 * Holds the per-method call settings as boxed values, each of which may be null.
 */
package app.core;

/** The settings of calls to one method: timeout and message size limits. */
public final class MethodConfig {

    /** The call option key that a call's method config goes under. */
    public static final Object KEY = new Object() {
        @Override
        public String toString() {
            return "io.grpc.internal.ManagedChannelServiceConfig.MethodInfo";
        }
    };

    public final Long timeoutNanos;

    public final Integer maxInboundMessageSize;

    public final Integer maxOutboundMessageSize;

    public MethodConfig(Long timeoutNanos, Integer maxInboundMessageSize, Integer maxOutboundMessageSize) {
        this.timeoutNanos = timeoutNanos;
        this.maxInboundMessageSize = maxInboundMessageSize;
        this.maxOutboundMessageSize = maxOutboundMessageSize;
    }
}
