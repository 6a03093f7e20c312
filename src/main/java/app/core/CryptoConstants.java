/*
 * Holds two KeyManager registrations, an HMAC key template with its type URL, the default variant
 * and format, and a version number. A static block ensures CryptoRegistry is initialized when this
 * class loads.
 */
package app.core;

public abstract class CryptoConstants {
    public static final KeyManager PRIMARY_REGISTRATION = new KeyManager(SerializedKey.class, HmacParams.class,
            ParametersConverter.INSTANCE);
    public static final KeyManager SECONDARY_REGISTRATION = new KeyManager(SerializedKey.class, HmacKeyEntry.class,
            Scheduler.INSTANCE);

    static {
        // Static initializers run in textual order, so this runs after the two KeyManager fields
        // and before HMAC_KEY_TEMPLATE.
        CryptoRegistry.ensureInitialized();
    }

    public static final KeyTemplate2 HMAC_KEY_TEMPLATE = new KeyTemplate2(2, HmacKeyEntry.class,
            "type.googleapis.com/google.crypto.tink.HmacKey");
    public static final KeyVariant DEFAULT_FORMAT = KeyVariant.STANDARD;
    public static final KeyFormat FALLBACK_FORMAT = KeyFormat.STANDARD;
    public static final int VERSION = 2;
}
