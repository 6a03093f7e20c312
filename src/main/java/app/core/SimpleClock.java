/*
 * Returns System.currentTimeMillis on every call; kind is fixed at construction and does not
 * change the reading.
 */
package app.core;

/**
 * A clock read from the system's wall time; kind names the component it serves.
 */
public final class SimpleClock implements BaseClock {
    public final int kind;

    public SimpleClock(int kind) {
        this.kind = kind;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
