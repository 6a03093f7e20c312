/*
 * Extends the lifecycle registry to mirror its current state in a public field. The field is
 * refreshed after construction and after each state-changing call, so readers can check it without
 * a method call.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A lifecycle registry whose state the callers read as the field currentState, kept equal to
 * getCurrentState on each move.
 */
public class Registry extends LifecycleRegistry {
    public Lifecycle.State currentState;

    public Registry(LifecycleOwner owner) {
        super(owner);
        // This is read after super, so the field starts at the registry's initial state instead of
        // null.
        currentState = getCurrentState();
    }

    @Override
    public void setCurrentState(Lifecycle.State state) {
        super.setCurrentState(state);
        // The state is read back from the registry instead of copying the argument, so the field
        // matches the state the registry actually settled on.
        currentState = getCurrentState();
    }

    @Override
    public void handleLifecycleEvent(Lifecycle.Event event) {
        super.handleLifecycleEvent(event);
        currentState = getCurrentState();
    }
}
