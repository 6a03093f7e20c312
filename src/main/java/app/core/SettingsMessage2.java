/*
 * Generated lite message with two optional fields, a boolean enabled and an int limit. Field
 * presence is tracked by bits in bitField0. A single default instance is built and registered in
 * the static block, and invokeMethod answers the runtime's requests for a new instance, a builder,
 * the default or the parser.
 */
package app.core;

public final class SettingsMessage2 extends GeneratedMessageBase2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int LIMIT_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    /**
     * Bit 1 marks enabled as set and bit 2 marks limit as set. For example, calling only setLimit
     * leaves bitField0 equal to 2.
     */
    private int bitField0;
    private boolean enabled;
    private int limit;

    static {
        // Registration happens at class load, so the base class can find the default before any
        // instance is built.
        SettingsMessage2 settingsMessage = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageBase2.registerDefault(SettingsMessage2.class, settingsMessage);
    }

    public static SettingsBuilder2 newBuilder() {
        return (SettingsBuilder2) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setEnabled(boolean z) {
        this.bitField0 |= 1;
        this.enabled = z;
    }

    public final void setLimit(int i) {
        this.bitField0 |= 2;
        this.limit = i;
    }

    @Override
    public final Object invokeMethod(int i, GeneratedMessageBase2 generatedMessageBase) {
        // The method code is first mapped through StringUtils.toIndex. Only the cases listed below
        // are answered.
        switch (StringUtils.toIndex(i)) {
            case 0:
                // Case 0 always answers with byte 1.
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER lets a thread that sees a non-null
                // value skip the lock, while the synchronized re-read makes sure only one
                // LazyMessageParser is created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for any unlisted index.
                throw null;
        }
    }
}
