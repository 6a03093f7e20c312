/*
 * Immutable pair of the source's load states and the mediator's, where the mediator may be null
 * when there is none.
 */
package app.core;

/**
 * A page event that carries only the load states of the source (and of the mediator, if any).
 */
public final class LoadStatesEvent {

    public final Object source;
    public final Object mediator;

    public LoadStatesEvent(Object source, Object mediator) {
        this.source = source;
        this.mediator = mediator;
    }
}
