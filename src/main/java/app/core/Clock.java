package app.core;

/**
 * Two readings of the current time; units depend on the implementation.
 */
public interface Clock {
    @KeepMember
    long now();

    @KeepMember
    long nowNanos();
}
