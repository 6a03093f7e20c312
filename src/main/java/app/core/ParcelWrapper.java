/*
 * Adds nothing to BaseWrapper beyond passing the context to its constructor.
 */
package app.core;

public final class ParcelWrapper extends BaseWrapper {
    public ParcelWrapper(WrapperContext context) {
        super(context);
    }
}
