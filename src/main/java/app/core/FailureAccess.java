package app.core;

/** A future that can tell its failure without blocking. */
public interface FailureAccess {

    /** The failure when the future failed, else null. */
    Throwable tryGetFailure();
}
