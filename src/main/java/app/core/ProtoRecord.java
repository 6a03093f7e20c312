/*
 * Message class whose generic operations are served by one dispatch method keyed by an operation
 * index. That method supplies the initialized flag, schema info, new instances, builders, the
 * shared default instance and a lazily built parser. The static block creates the default instance
 * and registers it with BuilderBase, so it exists before any dispatch can return it.
 */
package app.core;

public final class ProtoRecord extends BuilderBase {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile MessageParser defaultParser;
    private int bitField;
    private long timestamp;
    private String stringField_ = "";
    private String label_ = "";
    private NestedRecord subMessage_;

    static {
        ProtoRecord instance = new ProtoRecord();
        DEFAULT_INSTANCE = instance;
        BuilderBase.registerDefaultInstance(ProtoRecord.class, instance);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, BuilderBase arg1) {
        // StringUtils.methodIndex first maps the raw argument to an index; index 1 and any index
        // above 6 reach throw null, which raises a NullPointerException.
        int methodToInvoke2 = StringUtils.methodIndex(methodToInvoke);
        if (methodToInvoke2 == 0) {
            return (byte) 1;
        }
        if (methodToInvoke2 == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (methodToInvoke2 == 3) {
            return new ProtoRecord();
        }
        if (methodToInvoke2 == 4) {
            return new AppRequestBuilder(DEFAULT_INSTANCE);
        }
        if (methodToInvoke2 == 5) {
            return DEFAULT_INSTANCE;
        }
        if (methodToInvoke2 != 6) {
            throw null;
        }
        // Double-checked locking: the volatile field is read once outside the lock and again
        // inside it, so racing threads publish a single parser.
        MessageParser parser = defaultParser;
        if (parser == null) {
            synchronized (ProtoRecord.class) {
                parser = defaultParser;
                if (parser == null) {
                    parser = new LazyMessageParser(DEFAULT_INSTANCE);
                    defaultParser = parser;
                }
            }
        }
        return parser;
    }
}
