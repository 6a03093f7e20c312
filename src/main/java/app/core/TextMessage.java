/*
 * Message class with one text field, starting empty, that registers a single default instance with
 * BuilderBase at class load and answers framework requests through dynamicMethod.
 */
package app.core;

public final class TextMessage extends BuilderBase {
    private static final TextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private String text_ = "";

    static {
        TextMessage instance = new TextMessage();
        DEFAULT_INSTANCE = instance;
        BuilderBase.registerDefaultInstance(TextMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, BuilderBase arg) {
        // Codes pass through StringUtils.ordinalOf first: 0 yields byte 1, 3 a new instance, 5 the
        // shared default instance and 6 the parser; any unmatched code, 1 included, throws
        // NullPointerException through throw null.
        switch (StringUtils.ordinalOf(method)) {
            case 0:
                return (byte)1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new TextMessage();
            case 4:
                return new PassthroughWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking on the volatile field creates the parser at most once.
                if (parser == null) {
                    synchronized (TextMessage.class) {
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
