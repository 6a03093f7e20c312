/*
 * Holds its controller as an untyped reference and has no methods of its own.
 */
package app.core;

/** Runs once the settings at app start have arrived: it sends the reports its controller kept. */
public class StartupContinuation {
    public final Object controller;

    public StartupContinuation(Object controller) {
        this.controller = controller;
    }
}
