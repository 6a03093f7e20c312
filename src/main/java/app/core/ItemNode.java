/*
 * A singly linked node whose item and next fields are volatile, so writes from one thread are seen
 * by others; CLEARED is one shared instance.
 */
package app.core;

/**
 * One pending item of an {@link AsyncState}, linked to the next; CLEARED marks a list that was
 * taken away once the state completed.
 */
public final class ItemNode {
    public static final ItemNode CLEARED = new ItemNode();

    public volatile Object item;
    public volatile ItemNode next;
}
