/*
 * Generated-style message holding one SettingsData field. A static default instance is registered
 * with BuilderBase when the class loads. parseFrom parses against that default and then checks
 * initialization. dynamicMethod answers the base class's requests for new instances, builders,
 * message info, the default instance and the parser.
 */
package app.core;

public final class SettingsProto2 extends BuilderBase {
    private static final SettingsProto2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private SettingsData settings;

    static {
        SettingsProto2 settingsProto2 = new SettingsProto2();
        DEFAULT_INSTANCE = settingsProto2;
        BuilderBase.registerDefaultInstance(SettingsProto2.class, settingsProto2);
    }

    public static SettingsProto2 parseFrom(
            byte[] bytes, ExtensionRegistry extensionRegistry)
            throws InvalidMessageException {
        BuilderBase parsed = BuilderBase.parsePartial(
                DEFAULT_INSTANCE, bytes, bytes.length, extensionRegistry);
        BuilderBase.checkInitialized(parsed);
        return (SettingsProto2) parsed;
    }

    public final SettingsData getSettings() {
        SettingsData current = this.settings;
        // An unset field reads as SettingsData's default instance.
        return current == null ? SettingsData.getDefaultInstance() : current;
    }

    @Override
    public final Object dynamicMethod(int i, BuilderBase builderBase) {
        switch (StringUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SettingsProto2();
            case 4:
                return new SettingsProto2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates the parser once, even when
                // several threads ask at the same time.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingsProto2.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(
                                    DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            // Any other ordinal, including 1, throws NullPointerException through throw null.
            default:
                throw null;
        }
    }
}
