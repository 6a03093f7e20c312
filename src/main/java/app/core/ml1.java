/*
 * T is final and set once; the class holds nothing else.
 */
package app.core;

/**
 * An owner of a flow ({@code T}) that it collects with three result holders.
 */
public final class ml1 {
    public final FlowHolder T;

    public ml1(FlowHolder T) {
        this.T = T;
    }
}
