/*
 * Pairs a runnable with its TaskTicket so the queue can log which task it runs; both are fixed at
 * construction.
 */
package app.core;

/**
 * A task waiting in a {@link TaskQueue}, with the ticket that names it in the log.
 */
public final class QueuedTask {
    public final Runnable task;
    public final TaskTicket ticket;

    public QueuedTask(Runnable task, TaskTicket ticket) {
        this.task = task;
        this.ticket = ticket;
    }
}
