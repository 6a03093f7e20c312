/*
 * One method ends the effect at once rather than letting it run to its end.
 */
package app.core;

/**
 * A running transition effect that can be completed at once.
 */
public interface TransitionEffect {
    void complete();
}
