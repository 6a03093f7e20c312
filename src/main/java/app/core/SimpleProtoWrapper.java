package app.core;

/**
 * Concrete subclass that adds no behaviour beyond BaseWrapper.
 */
public final class SimpleProtoWrapper extends BaseWrapper {
    public SimpleProtoWrapper(ProtoBase source) {
        super(source);
    }
}
