/*
 * Holds the per-server connection state that tasks such as SubchannelTask read and change.
 * startNewTransport takes the current address from addressIndex, marks the subchannel CONNECTING
 * and asks transportFactory for a transport, which it records as pending and adds to transports.
 * updateState replaces stateInfo only on a real change, and describe formats a Status for the log.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The connection to one server across its address groups, as TaskRunner5 drives it: its state,
 * the transport being connected, the active one, one set aside for a delayed shutdown, and the
 * backoff of its reconnects. Its state changes run in its synchronization context.
 */
public class Subchannel {
    /**
     * A new subchannel starts IDLE with an OK status until startNewTransport moves it on.
     */
    public StateInfo stateInfo = new StateInfo(ConnectivityState.IDLE, Status.OK);
    public Status shutdownReason;
    public TransportEntry activeTransport;
    public TransportEntry pendingTransport;
    public final AddressIndex addressIndex;
    public final Collection transports = new ArrayList();
    public final EventSink2 syncContext;
    public final ScheduledExecutorService scheduledExecutor;
    public CancellableTask reconnectTask;
    public CancellableTask shutdownTask;
    public ManagedTransport shutdownTransport;
    public BackoffPolicies backoff;
    /** Makes the backoff of a new round of reconnects; the policy is {@link BackoffPolicies}. */
    public final Object backoffProvider = BackoffPolicies.class;
    public final Stopwatch stopwatch = new Stopwatch();
    public final ChannelCore.ChannelLog logger;
    /** Opens a transport to an address; null where none can be opened. */
    public TransportFactory transportFactory;

    public Subchannel(List addressGroups, EventSink2 syncContext, ScheduledExecutorService scheduledExecutor, String logId) {
        this.addressIndex = new AddressIndex(addressGroups);
        this.syncContext = syncContext;
        this.scheduledExecutor = scheduledExecutor;
        this.logger = new ChannelCore.ChannelLog(logId);
    }

    /**
     * Always pairs the state with Status.OK, so this path can't record a failure status.
     */
    public static void gotoState(Subchannel subchannel, ConnectivityState state) {
        subchannel.updateState(new StateInfo(state, Status.OK));
    }

    /** Sets the state; an unchanged state is left as it is. */
    public void updateState(StateInfo newState) {
        // Compares by reference, so an equal but distinct status object counts as a change.
        if (stateInfo.state != newState.state || stateInfo.status != newState.status) {
            stateInfo = newState;
        }
    }

    /** Starts connecting to the address that the index points at. */
    public static void startNewTransport(Subchannel subchannel) {
        // The state turns CONNECTING even when the checks below then stop without opening a
        // transport.
        gotoState(subchannel, ConnectivityState.CONNECTING);
        AddressIndex index = subchannel.addressIndex;
        // With no factory, or with the index past the last group, nothing is opened and
        // pendingTransport keeps its previous value.
        if (subchannel.transportFactory == null || index.groupPos >= index.groups.size()) {
            return;
        }
        Object address = ((AddressGroup) index.groups.get(index.groupPos)).addresses.get(index.addressPos);
        // Starting the stopwatch only at the very first address makes it time a whole pass over
        // the addresses rather than a single attempt.
        if (index.groupPos == 0 && index.addressPos == 0) {
            subchannel.stopwatch.start();
        }
        ManagedTransport transport = subchannel.transportFactory.newTransport(address);
        if (transport != null) {
            // A null transport leaves both pendingTransport and the transports list untouched.
            subchannel.pendingTransport = new TransportEntry(transport);
            subchannel.transports.add(subchannel.pendingTransport);
        }
    }

    /** The status as a log line shows it: its code, then its description and cause if any. */
    public static String describe(Status status) {
        // E.g. a code printing as UNAVAILABLE with description "no route" and no cause gives
        // "UNAVAILABLE(no route)"; a cause's string follows in square brackets.
        StringBuilder text = new StringBuilder().append(status.code);
        if (status.description != null) {
            text.append("(").append(status.description).append(")");
        }
        if (status.cause != null) {
            text.append("[").append(status.cause).append("]");
        }
        return text.toString();
    }

    /** Opens transports. */
    public interface TransportFactory {
        ManagedTransport newTransport(Object address);
    }
}
