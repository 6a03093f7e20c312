/*
 * Callback interface through which a listener is handed each new AppState value.
 */
package app.core;

public interface AppStateListener {
    void onUpdateAppState(AppState appState);
}
