/*
 * Abstract singly linked timeline node with a timestamp and abstract link and seek operations.
 */
package app.core;

public abstract class TimelineNode {
    public TimelineNode next;
    public long timestamp;

    public TimelineNode(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void linkTo(TimelineNode other);

    public abstract TimelineNode seek(long time);
}
