/*
 * A protobuf-lite style message that holds an item list, a version starting at 1 and a bit field.
 * The static block creates a single default instance and registers it with ProtoBase.
 * dynamicMethod maps an operation code through EnumOrdinalMap to one of several results: a new
 * instance, a builder, the schema info, the default instance, the shared parser, or the
 * initialized flag 1.
 */
package app.core;

public final class ProtoMessage extends ProtoBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ItemList items_;
    private int version_;

    public ProtoMessage() {
        this.version_ = 1;
        this.items_ = EmptyList.INSTANCE;
    }

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.register(ProtoMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinalMap.ordinalMap[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifier.INSTANCE, "", MessageField.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the class, together with the volatile parser field,
                // means the parser is created once even when several threads ask for it.
                MessageParser result = ProtoMessage.parser;
                if (result == null) {
                    synchronized (ProtoMessage.class) {
                        result = ProtoMessage.parser;
                        if (result == null) {
                            result = new LazyMessageParser(DEFAULT_INSTANCE);
                            ProtoMessage.parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    private static volatile MessageParser parser;
}
