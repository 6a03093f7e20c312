/*
 * a is final and set once; the class holds nothing else.
 */
package app.core;

/**
 * An owner of a flow ({@code a}) that it collects while a flag notes the values.
 */
public final class vu3 {
    public final FlowHolder a;

    public vu3(FlowHolder a) {
        this.a = a;
    }
}
