/*
 * Message type whose dispatch method answers requests by operation ordinal: initialization state,
 * message info, a new instance, a builder wrapper, the default instance, or a lazily created
 * parser. The class initializer creates the single default instance and registers it with the base
 * class.
 */
package app.core;

public final class ProtoMessage3 extends BuilderBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private boolean initialized;
    private boolean dirty;

    @Override
    public final Object dispatch(int flags, BuilderBase operation) {
        switch (StringUtils.ordinalOf(flags)) {
            case 0:
                // Always reports the message as initialized, with the value 1.
                byte isInitialized = 1;
                return Byte.valueOf(isInitialized);
            case 2:
                Object[] fieldNames = new Object[]{"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new PassthroughWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second check inside the lock keeps two threads from each
                // creating one.
                MessageParser current = parser;
                if(current == null) {
                    synchronized (ProtoMessage3.class) {
                        current = parser;
                        if(current == null) {
                            current = new LazyMessageParser(ProtoMessage3.DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }

                return current;
        }

        // Any ordinal without a case, such as 1, ends here and throws a NullPointerException.
        throw null;
    }

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        BuilderBase.registerDefaultInstance(ProtoMessage3.class, instance);
    }
}
