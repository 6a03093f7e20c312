/*
 * Getter-only interface; each method takes no arguments and returns one of the component's shared
 * services.
 */
package app.core;

import android.content.Context;

/**
 * What a component gives its parts: the context, the clock, the log, the worker and the key
 * state.
 */
public interface PlayerControls {
    Context getContext();

    TimeSource getClock();

    Logger getLogger();

    Scheduler getScheduler();

    KeyStatus getKeyStatus();
}
