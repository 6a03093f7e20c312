package app.core;

/**
 * The holder of the lock, {@code x}, that the work of one owner runs under.
 */
public final class naa {

    public final qw2 x;

    public naa(qw2 x) {
        this.x = x;
    }
}
