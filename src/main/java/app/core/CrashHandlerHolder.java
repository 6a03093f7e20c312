/*
 * Wraps one final CrashController reference, set once at construction, so it can be passed on as a
 * single object.
 */
package app.core;

/**
 * Hands the crash controller to the work that runs when the app crashes.
 */
public final class CrashHandlerHolder {
    public final CrashController controller;

    public CrashHandlerHolder(CrashController controller) {
        this.controller = controller;
    }
}
