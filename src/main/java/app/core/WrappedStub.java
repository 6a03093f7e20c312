package app.core;

/**
 * Adds nothing to StubBase and only passes protoBase through.
 */
public final class WrappedStub extends StubBase {
    public WrappedStub(ProtoBase protoBase) {
        super(protoBase);
    }
}
