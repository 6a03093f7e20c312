/*
 * Two callbacks: one for each orientation update, and one for any task result.
 */
package app.core;

/**
 * Told of updates: a change of the picture's turn, or the result of a task.
 */
public interface UpdateListener {

    void onUpdate(OrientationUpdate update);

    void onResult(Object event);
}
