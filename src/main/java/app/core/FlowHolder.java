/*
 * An immutable holder of one flow, read through its public field a.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds a flow of values ({@code a}).
 */
public final class FlowHolder {
    public final Flow<Object> a;

    public FlowHolder(Flow<Object> a) {
        this.a = a;
    }
}
