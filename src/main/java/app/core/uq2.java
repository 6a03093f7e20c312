package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds a flow of values ({@code a}).
 */
public final class uq2 {
    public final Flow<Object> a;

    public uq2(Flow<Object> a) {
        this.a = a;
    }
}
