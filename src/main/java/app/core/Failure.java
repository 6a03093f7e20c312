/*
 * Holds a thrown exception, and delegates equality, hashing and text to that exception.
 */
package app.core;

import java.io.Serializable;

/**
 * The failed outcome of a result, holding its exception.
 */
public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another Failure whose exception is equal; a null exception makes this and
        // hashCode throw NullPointerException.
        return other instanceof Failure && exception.equals(((Failure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
