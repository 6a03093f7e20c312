/*
 * Two static flags, declared volatile so that a write on one thread is seen by reads on another.
 */
package app.core;

/**
 * App-wide flags of the current session: launchingExternal is set while the app hands the user to
 * another app (store, mail, share), mediaPicked once the user picked a photo in the editor.
 */
public final class AppSettings {
    public static volatile boolean launchingExternal;
    public static volatile boolean mediaPicked;
}
