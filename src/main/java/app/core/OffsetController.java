/*
 * A mutable holder of the delegate state and a fresh scope that offsets are applied through.
 */
package app.core;

/**
 * Moves content by offsets through its scope; delegate is the state it works for, and must be set
 * before an offset is applied.
 */
public class OffsetController {
    public Object delegate;
    public ControllerScope scope = new ControllerScope();
}
