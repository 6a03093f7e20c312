/*
 * Runs a scheduled step for one Subchannel, chosen by kind; only kind 0 changes anything, by
 * restarting the connection through Subchannel.startNewTransport.
 */
package app.core;

/**
 * Work on a subchannel in its synchronization context: kind 0 reconnects after the backoff, kind
 * 2 ends the shutdown once no transports remain.
 */
public final class SubchannelTask implements Runnable {
    public final Subchannel subchannel;
    public final int kind;

    public SubchannelTask(Subchannel subchannel, int kind) {
        this.subchannel = subchannel;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The reconnect: the task is done, and the next round starts at the first address.
                subchannel.reconnectTask = null;
                subchannel.logger.log(2, "CONNECTING after backoff");
                Subchannel.startNewTransport(subchannel);
                return;
            case 2:
                subchannel.logger.log(2, "Terminated");
                return;
            // Any other kind is ignored.
            default:
                return;
        }
    }
}
