package app.core;

/**
 * Adds nothing to BaseWrapper and only passes protoBase through.
 */
public final class WrappedStub extends BaseWrapper {
    public WrappedStub(ProtoBase protoBase) {
        super(protoBase);
    }
}
