package app.core;

import java.util.Objects;

public final class FutureFailure {

    static {
        // Built once when the class loads; the instance is not kept
        new FutureFailure(new FailureException(0, "Failure occurred while trying to finish a future."));
    }

    public final Throwable failure;

    public FutureFailure(Throwable failure) {
        this.failure = Objects.requireNonNull(failure);
    }
}
