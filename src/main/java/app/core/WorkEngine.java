/*
 * A single abstract method, so a lambda can serve as the engine.
 */
package app.core;

/**
 * Hands a {@link WorkIntentService} its next command, or null when none is left.
 */
public interface WorkEngine {
    ServiceCommand dequeueWork();
}
