// Stand-in for the Firebase app object: Firebase can't be reached from this build. It is only
// the key under which components look up the app.
package app.core;

/**
 * The Firebase app, as a component type that other components depend on.
 */
public final class FirebaseApp {
    private FirebaseApp() {
    }
}
