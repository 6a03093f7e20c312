package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What a press gesture does when a press begins: a suspend function of the press state (which it
 * may wait on for the release) and the packed position of the press.
 */
public interface PressGate {

    /** Runs at a press; the suspension marker while it waits. */
    Object onPress(PressListener listener, long position, Continuation<? super Unit> continuation);
}
