/*
 * Tracks one connection's state and the transports tied to it. startNewTransport moves the state
 * to CONNECTING, asks the factory for a transport to the address under the cursor and keeps it as
 * pendingTransport, also listing it when it is a LiveTransport. Scheduler and ScheduledHandle wrap
 * the timer service so a delayed task, such as a shutdown, can be cancelled before it runs.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The connection to one server across its address groups: its state, the transport being
 * connected, the active one and one set aside for a delayed shutdown.
 */
public class TransportSubchannel {
    public AddressCursor cursor;
    public List addressGroups;
    public final StateInfo stateInfo = new StateInfo();
    public ClientTransportHandle activeTransport;
    public ClientTransportHandle pendingTransport;
    public ClientTransportHandle shutdownTarget;
    public ScheduledHandle shutdownTimer;
    public final Scheduler scheduler = new Scheduler();
    public ScheduledExecutorService timerService;
    public final Collection transports = new ArrayList();
    /** Opens a transport to an address; null where none can be opened. */
    public TransportFactory transportFactory;

    public TransportSubchannel(List addressGroups, ScheduledExecutorService timerService) {
        this.addressGroups = addressGroups;
        // The cursor is built over the same list object, so changes to that list are visible
        // through both.
        this.cursor = new AddressCursor(addressGroups);
        this.timerService = timerService;
        // New subchannels start IDLE.
        this.stateInfo.state = LinkState.IDLE;
    }

    public static void gotoState(TransportSubchannel subchannel, LinkState state) {
        // Only writes the field; nothing is notified here.
        subchannel.stateInfo.state = state;
    }

    /** Starts connecting to the address the cursor points at. */
    public static void startNewTransport(TransportSubchannel subchannel) {
        gotoState(subchannel, LinkState.CONNECTING);
        // The state is already CONNECTING when this returns early, with no factory or no groups,
        // and no pendingTransport is set in that case.
        if (subchannel.transportFactory == null || subchannel.cursor.groups.isEmpty()) {
            return;
        }
        AddressCursor cursor = subchannel.cursor;
        // groupIndex and addressIndex must be in range, or get throws IndexOutOfBoundsException.
        // Example: groupIndex 0 and addressIndex 1 pick the second address of the first group.
        Object address = ((AddressGroup) cursor.groups.get(cursor.groupIndex)).addresses.get(cursor.addressIndex);
        subchannel.pendingTransport = subchannel.transportFactory.newTransport(address);
        // Only LiveTransport handles are listed. Each call adds a new entry without removing older
        // ones; other handles are held only as pendingTransport.
        if (subchannel.pendingTransport instanceof LiveTransport) {
            subchannel.transports.add(subchannel.pendingTransport);
        }
    }

    /** The state holder that listeners read. */
    public static final class StateInfo {
        public LinkState state;
    }

    /** Opens transports. */
    public interface TransportFactory {
        ClientTransportHandle newTransport(Object address);
    }

    /** Runs delayed tasks on the subchannel's timer service. */
    public static final class Scheduler {
        public ScheduledHandle schedule(Runnable task, long delay, TimeUnit unit, ScheduledExecutorService timerService) {
            return new ScheduledHandle(timerService.schedule(task, delay, unit));
        }
    }

    /** A scheduled task that can be cancelled before it runs. */
    public static final class ScheduledHandle {
        private final ScheduledFuture future;

        public ScheduledHandle(ScheduledFuture future) {
            this.future = future;
        }

        public void cancel() {
            // false lets a task that has already started run to its end; cancelling after it ran
            // has no effect.
            future.cancel(false);
        }
    }
}
