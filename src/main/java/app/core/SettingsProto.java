/*
 * Message holding width, height and quality, with a shared default instance registered at class
 * load. Each setter stores its value and sets a presence bit. dynamicMethod answers generic
 * requests for a builder, a new instance, the default instance, a parser or message info.
 */
package app.core;

public final class SettingsProto extends BuilderBase {
    private static final SettingsProto DEFAULT_INSTANCE;
    public static final int KIND_ONE = 1;
    public static final int KIND_THREE = 3;
    public static final int KIND_TWO = 2;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 for width, 2 for height, 4 for quality; setting width and then quality
     * gives 5.
     */
    private int bitField0;
    private int height;
    private int quality;
    private int width;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        BuilderBase.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setHeight(int height) {
        this.bitField0 |= 2;
        this.height = height;
    }

    public final void setQuality(int quality) {
        this.bitField0 |= 4;
        this.quality = quality;
    }

    public final void setWidth(int width) {
        this.bitField0 |= 1;
        this.width = width;
    }

    @Override
    public final Object dynamicMethod(int method, BuilderBase argument) {
        // Ordinals not listed, such as 1, reach throw null and raise NullPointerException.
        switch (MethodKinds.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object defaultInstance = DEFAULT_INSTANCE;
                Object[] fieldInfo = {"", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", fieldInfo);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking; PARSER is volatile, so
                // a thread that sees it non-null sees a fully built parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsProto.class) {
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
