package app.core;

public final class WaitNode
{

    public static final WaitNode sentinel = new WaitNode(0);
    public volatile Thread thread;
    public volatile WaitNode next;

    public WaitNode()
    {
        // Records the calling thread, so the waiting thread must build the node.
        this.thread = Thread.currentThread();
    }

    // Creates a node without recording the current thread.
    public WaitNode(int unused)
    {
    }
}
