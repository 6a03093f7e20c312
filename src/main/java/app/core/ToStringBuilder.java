/*
 * Keeps an empty head node whose next chain holds the values. toString walks from head.next and
 * joins the values with ", " inside braces.
 */
package app.core;

/**
 * Builds "ClassName{value, value}" from a chain of value holders that callers append to tail.
 */
public final class ToStringBuilder {
    private final String className;
    private final ValueHolder head = new ValueHolder();
    public Object tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(32).append(className).append('{');
        String separator = "";
        // Example: class name "Point" with values 1 and 2 gives "Point{1, 2}"; with no values it
        // gives "Point{}".
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            out.append(separator).append(holder.value);
            separator = ", ";
        }
        return out.append('}').toString();
    }
}
