package app.core;

/**
 * Concrete subclass that adds no behaviour beyond ProtoBaseWrapper.
 */
public final class SimpleProtoWrapper extends ProtoBaseWrapper {
    public SimpleProtoWrapper(ProtoBase source) {
        super(source);
    }
}
