/*
 * Keeps one instance for the whole process; its volatile value is null until set, and every thread
 * sees each write.
 */
package app.core;

/**
 * State shared by the whole process: one instance, whose value starts empty and is set by its
 * owner.
 */
public final class SharedState {
    public static final SharedState instance = new SharedState();

    public volatile Object value;

    private SharedState() {
    }
}
