/*
 * An SVG node named symbol that is marked as never rendered itself.
 */
package app.core;

public final class SymbolElement extends SettingsHolderBase implements NonRenderedElement {
    @Override
    public final String getNodeName() {
        return "symbol";
    }
}
