/*
 * Parsed node that carries raw text, reports a null child type and prints its text in quotes.
 */
package app.core;

public final class TextChild extends ParsedNode implements ChildNode {
    public String text;
    @Override
    public final ChildType getChildType() {
        return null;
    }
    @Override
    public final String toString() {
        return "TextChild: '" + this.text + "'";
    }
}
