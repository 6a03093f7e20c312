/*
 * Mutable link of a singly linked chain, carrying a name, a value and a kind fixed at
 * construction.
 */
package app.core;

/** One named value in a toString description chain. */
public class ToStringNode {
    public final int kind;
    public String name;
    public Object value;
    public ToStringNode next;

    public ToStringNode(int kind) {
        this.kind = kind;
    }
}
