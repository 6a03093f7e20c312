/*
 * Holds a name. toString returns that name, so logging a ticket prints it.
 */
package app.core;

/**
 * The name under which a queued task is logged.
 */
public final class TaskTicket {
    public final String name;

    public TaskTicket(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
