/*
 * An SVG node named line that holds four length values for other code to fill in.
 */
package app.core;

public final class LineElement extends SvgNode {
    public LengthValue controlStart;
    public LengthValue controlEnd;
    public LengthValue handleStart;
    public LengthValue handleEnd;

    @Override
    public final String getNodeName() {
        return "line";
    }
}
