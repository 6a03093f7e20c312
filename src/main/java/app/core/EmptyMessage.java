package app.core;

public final class EmptyMessage extends ProtoMessage {

    @Override
    public final Object dispatch(int op) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchemaInfo(defaultInstance, "\u0004\u0000", null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }

    private static final EmptyMessage defaultInstance;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        defaultInstance = emptyMessage;
        ProtoMessage.registerDefault(EmptyMessage.class, emptyMessage);
    }

    public static EmptyMessage getDefaultInstance() {
        return defaultInstance;
    }
}
