/*
 * A protocol-buffer lite message holding one int field. The static block builds and registers a
 * shared default instance, newBuilder derives builders from it, and dynamicMethod answers the
 * runtime's per-ordinal requests with a fresh message, a builder, the default instance or a shared
 * parser.
 */
package app.core;

public final class ProtoMessage2 extends BuilderBase {
    private static volatile MessageParser PARSER;
    private static final ProtoMessage2 defaultInstance;
    private int value;

    static {
        // The default instance is registered while the class initializes, so it exists before
        // newBuilder or getDefaultInstance can run.
        ProtoMessage2 protoMessage = new ProtoMessage2();
        defaultInstance = protoMessage;
        BuilderBase.registerDefaultInstance(ProtoMessage2.class, protoMessage);
    }
    public static ValueBuilder newBuilder() {
        return (ValueBuilder) defaultInstance.createBuilder();
    }
    public static ProtoMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    public ProtoMessage2(){
    }

    public final int getValue(){
        return value;
    }
    public final void setValue(int item){
        value = item;
    }

    @Override
    public final Object dynamicMethod(int method, BuilderBase arg2) {
        switch (StringUtils.methodOrdinal(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {""};
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 4: {
                return new ValueBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // The parser is created lazily with double-checked locking; PARSER is volatile, so
                // a thread that reads it as non-null also sees the fully built parser.
                MessageParser protobufParser = PARSER;
                if (protobufParser == null) {
                    synchronized (ProtoMessage2.class) {
                        protobufParser = PARSER;
                        if (protobufParser == null) {
                            protobufParser = new LazyMessageParser(defaultInstance);
                            PARSER = protobufParser;
                        }
                    }
                }
                return protobufParser;
            }
            default: {
                throw null;
            }
        }
    }
}
