/*
 * Background trace subtype whose f() returns a fixed qualified name string for the trace.
 */
package app.core;

public final class NetworkEventCountBackground extends BackgroundTrace {
    public static NetworkEventCountBackground e;

    @Override
    public final String f() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }
}
