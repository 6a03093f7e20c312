package app.core;

/**
 * An observable value that counts its active observers: {@code c} is how many observe it now, and
 * a block that produces its values may be stopped once none is left.
 */
public class CoroutineLiveData {

    /** The number of observers that are active. */
    public int c;
}
