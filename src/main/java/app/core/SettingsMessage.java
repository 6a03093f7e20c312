/*
 * Message type that holds an n4b key and value, an int version and an optional SubConfig, all
 * built around one shared default instance. The static block creates DEFAULT_INSTANCE and
 * registers it with e5b.u, and parseFrom, newBuilder and parser all start from that instance. The
 * w method switches on StringUtils.ordinal(n) to hand e5b a new instance, a builder, the default
 * instance or a cached parser. Only setConfig records presence in bitField, and getConfig falls
 * back to SubConfig's default instance when no config is set.
 */
package app.core;

import app.core.d5b;
import app.core.d6b;
import app.core.e5b;
import app.core.h6b;
import app.core.l4b;
import app.core.n4b;
import app.core.ExtensionRegistryLite;

public final class SettingsMessage extends e5b {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private n4b key;
    private int version;
    private n4b value;
    private SubConfig config;
    private static volatile d6b PARSER;

    static {
        final SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        e5b.u(SettingsMessage.class, defaultInstance);
    }

    public SettingsMessage() {
        // Both byte fields start as n4b.y rather than null, so getKey and getValue return n4b.y
        // until a setter runs.
        this.value = this.key = n4b.y;
    }

    public static SettingsMessage parseFrom(final n4b byteString, final ExtensionRegistryLite registry) {
        return (SettingsMessage) e5b.m(SettingsMessage.DEFAULT_INSTANCE, byteString, registry);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder)SettingsMessage.DEFAULT_INSTANCE.r();
    }

    public static SettingsMessage getDefaultInstance() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    public static d6b parser() {
        return SettingsMessage.DEFAULT_INSTANCE.o();
    }

    public final int getVersion() {
        return version;
    }

    public final SubConfig getConfig() {
        final SubConfig config = this.config;
        return config == null ? SubConfig.getDefaultInstance() : config;
    }

    public final n4b getKey() {
        return key;
    }

    public final n4b getValue() {
        return value;
    }

    public final void setVersion(final int version) {
        this.version = version;
    }

    public final void setConfig(final SubConfig config) {
        this.config = config;
        // Bit 1 of bitField marks config as set; version, key and value keep no presence bit.
        bitField |= 1;
    }

    public final void setKey(final l4b key) {
        this.key = key;
    }

    public final void setValue(final l4b value) {
        this.value = value;
    }

    @Override
    public final Object w(final int n, final e5b editorValue) {
        final int method = StringUtils.ordinal(n);
        switch (method) {
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
            case 4: {
                return new SettingsBuilder(SettingsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked lazy creation: the volatile PARSER is first read without a lock,
                // then read again under the class lock, so concurrent callers create and publish
                // at most one d5b.
                final d6b parser = SettingsMessage.PARSER;
                if (parser == null) {
                    d6b parser2;
                    synchronized (SettingsMessage.class) {
                        parser2 = SettingsMessage.PARSER;
                        if (parser2 == null) {
                            parser2 = new d5b(SettingsMessage.DEFAULT_INSTANCE);
                            SettingsMessage.PARSER = parser2;
                        }
                    }
                    return parser2;
                }
                return parser;
            }
            case 3: {
                // Ordinal 3 builds a fresh empty message, separate from DEFAULT_INSTANCE.
                return new SettingsMessage();
            }
            case 2: {
                final Object[] object = { "", "", "", "", "" };
                final String s = "";
                return new h6b(SettingsMessage.DEFAULT_INSTANCE, s, object);
            }
        }
    }
}
