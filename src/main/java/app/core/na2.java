package app.core;

/**
 * What a {@link DelayedAction} hands back to its {@link vn0} once it falls due.
 */
public class na2 {
}
