/*
 * The shared mutable state of a channel, read and updated by its front and helpers. It creates the
 * front at construction and passes itself in, so the two refer to each other. Logging goes through
 * one static java.util.logging Logger, with each message prefixed by the log id. The service
 * config starts as the empty config, and a throttle holder lets new calls read the current retry
 * throttle.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * The channel behind its front: name resolution state, the active balancer helper, the calls
 * waiting for a selector and the shutdown flag.
 */
public class ChannelCore {
    public static final Logger logger = Logger.getLogger(ChannelCore.class.getName());
    /** Stands in the front's selector slot until the first selector arrives. */
    public static final Object PENDING_SELECTOR = new Object();

    public final String logId;
    public final ChannelFront realChannel;
    public int resolutionState;
    public final ChannelLog channelLogger;
    public BalancerHelper activeHelper;
    public LinkedHashSet pendingCalls;
    public final InUseTracker inUseTracker = new InUseTracker();
    public final Object pendingCallsToken = new Object();
    public final AtomicBoolean shutdown = new AtomicBoolean();
    /** The service config of a channel that looks none up, or has not received one. */
    public static final ServiceConfig EMPTY_CONFIG = new ServiceConfig(null, null, null, false);
    /** The name resolver in use; results from another one are ignored. */
    public Object nameResolver;
    /** Whether the resolver's service config is used; otherwise EMPTY_CONFIG is. */
    public boolean lookUpServiceConfig = true;
    /** Whether a service config was applied once, after which a bad new one keeps the old. */
    public boolean configUpdated;
    public ServiceConfig lastServiceConfig = EMPTY_CONFIG;
    public final ThrottleHolder throttleHolder = new ThrottleHolder();

    public ChannelCore(String logId) {
        this.logId = logId;
        this.channelLogger = new ChannelLog(logId);
        // Created last, after logId and the log are set, because the front receives this object
        // while it is still being built.
        this.realChannel = new ChannelFront(this);
    }

    /** The channel's own log, with a level (1 debug, 2 info, 3 warning, 4 error). */
    public static final class ChannelLog {
        private final String logId;

        public ChannelLog(String logId) {
            this.logId = logId;
        }

        public void log(int level, String message, Object... args) {
            // Levels 3 and up map to WARNING and all others to FINE. For example, level 2 (info)
            // logs at FINE, which the default logging setup does not show.
            java.util.logging.Level julLevel = level >= 3 ? java.util.logging.Level.WARNING : java.util.logging.Level.FINE;
            // MessageFormat fills {0}-style placeholders from args; a single quote in the message
            // acts as a quoting character.
            logger.log(julLevel, "[" + logId + "] " + java.text.MessageFormat.format(message, args));
        }
    }

    /** The retry throttle of the current service config, read by new calls. */
    public static final class ThrottleHolder {
        /**
         * volatile, so a throttle set by one thread is seen by calls that start on other threads.
         */
        public volatile Throttle throttle;
    }

    /** Tracks which objects keep the channel in use. */
    public static final class InUseTracker {
        private final java.util.Set<Object> inUse = new java.util.HashSet<>();

        /**
         * Adding the same token twice still counts it once, so a single call with false frees it.
         */
        public void updateInUse(Object token, boolean used) {
            if (used) {
                inUse.add(token);
            } else {
                inUse.remove(token);
            }
        }

        public boolean isInUse() {
            // The channel stays in use while at least one token remains.
            return !inUse.isEmpty();
        }
    }
}
