/*
 * Adds no behaviour; it only hands the given BuilderBase to BaseWrapper's constructor.
 */
package app.core;

public final class AppRequestBuilder extends BaseWrapper {
    public AppRequestBuilder(BuilderBase messageType) {
        super(messageType);
    }
}
