/*
 * Holds the target that dispatched events are handed to.
 */
package app.core;

/** Hands events to its target on the executor it runs on. */
public final class EventDispatchTask {
    public final Target target;

    public EventDispatchTask(Target target) {
        this.target = target;
    }

    /** Receives dispatched events. */
    public interface Target {
        /**
         * Called once for each event handed on.
         */
        void dispatch(DispatchEvent event);
    }
}
