package app.core;

/**
 * What a {@link DelayedAction} hands back to its {@link DelayedTaskCallback} once it falls due.
 */
public class na2 {
}
