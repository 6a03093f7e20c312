/*
 * Renders a class name and the values of a linked chain of nodes as "Name{a, b}". The head node
 * only anchors the chain, and each appended node hangs off the one before it through next.
 */
package app.core;

/**
 * Builds "Name{value, value}" from a chain of value nodes; tail is the last node appended.
 */
public final class DescriptionBuilder {
    private final String className;
    public final RangeBase head = new RangeBase(23, false);
    public Object tail = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        // The separator is empty before the first value, so the values 1 and 2 give "Name{1, 2}"
        // with no leading comma.
        String separator = "";
        // The walk starts after head, so the head's own value is never printed, and an empty chain
        // gives "Name{}".
        for (RangeBase node = head.next; node != null; node = node.next) {
            out.append(separator).append(node.value);
            separator = ", ";
        }
        return out.append('}').toString();
    }
}
