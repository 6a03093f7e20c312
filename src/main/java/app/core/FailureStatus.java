/*
 * A checked exception that carries only a message, which is passed up to Exception.
 */
package app.core;

/**
 * The cause that a {@link FailureException} is raised with, such as a stored file that can't be
 * parsed.
 */
public class FailureStatus extends Exception {
    public FailureStatus(String message) {
        super(message);
    }
}
