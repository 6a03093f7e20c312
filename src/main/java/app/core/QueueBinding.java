/*
 * Pairs one TaskQueue with the NoOpMarker it serves; both references are fixed once the binding is
 * made.
 */
package app.core;

/** Binds a task queue to the marker it runs its tasks for. */
public final class QueueBinding {
    public final TaskQueue queue;
    public final NoOpMarker marker;

    public QueueBinding(TaskQueue queue, NoOpMarker marker) {
        this.queue = queue;
        this.marker = marker;
    }
}
