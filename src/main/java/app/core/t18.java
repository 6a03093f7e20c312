/*
 * u throws without a message, so a failure carries only the caller's stack trace.
 */
package app.core;

/** State checks of the player code. */
public final class t18 {

    private t18() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void u(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
