/*
 * Final subclass of BaseWrapper that wraps the given builder through the superclass constructor.
 */
package app.core;

public final class ExtendedSpan extends BaseWrapper {

    public ExtendedSpan(BuilderBase builder) {
        super(builder);
    }
}
