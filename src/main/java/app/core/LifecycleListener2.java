/*
 * Lifecycle callback contract with one method for each event from create to destroy, each given
 * the host whose lifecycle changed.
 */
package app.core;

public interface LifecycleListener2 extends LifecycleAware {
    void onCreate(LifecycleHost owner);

    void onDestroy(LifecycleHost owner);

    void onPause(LifecycleHost owner);

    void onResume(LifecycleHost owner);

    void onStart(LifecycleHost owner);

    void onStop(LifecycleHost owner);
}
