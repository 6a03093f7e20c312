/*
 * SVG textPath element node holding its parent text root, an SvgLength field named path, and text.
 */
package app.core;

public final class TextPathNode extends SvgTextContainer implements SvgTextChild {
    public SvgTextRoot parentNode;
    public SvgLength path;
    public String text;

    @Override
    public final SvgTextRoot getParentNode() {
        return this.parentNode;
    }

    @Override
    public final String getTagName() {
        return "textPath";
    }
}
