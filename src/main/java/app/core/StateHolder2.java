/*
 * Holds an event flow built with a capacity argument of 2 and drop-oldest overflow, plus a
 * replaceable job.
 */
package app.core;

public final class StateHolder2 {
    public final SharedFlowStore events;
    public MutableFlow job;

    public StateHolder2() {
        this.events = FlowFactory.createSharedFlow(2, BufferOverflow.DROP_OLDEST);
    }
}
