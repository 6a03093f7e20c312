/*
 * Message type whose shared default instance is created and registered with BuilderBase when the
 * class loads. dispatch answers BuilderBase requests by ordinal, returning a byte 1, the message
 * info, a new instance, a builder, the default instance or the parser.
 */
package app.core;

public final class SettingsMessage3 extends BuilderBase {
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private int majorVersion;
    private int minorVersion;

    static {
        SettingsMessage3 state = new SettingsMessage3();
        DEFAULT_INSTANCE = state;
        BuilderBase.registerDefaultInstance(SettingsMessage3.class, state);
    }

    @Override
    public final Object dispatch(int i, BuilderBase builderBase) {
        switch (StringUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile read skips locking once PARSER is
                // set, and the recheck under the class lock makes concurrent first calls share one
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
