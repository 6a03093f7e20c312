/*
 * Holds three shared objects built once in a static initializer. Two are KeyManager instances,
 * each pairing CmacKey with a second class and a factory constant. The third is a KeyTemplate2
 * that names MacPrimitive and an AES-CMAC key type string.
 */
package app.core;

public abstract class AesCmacKeyTemplates {
    public static final KeyTemplate2 aesCmacTypeUrl;
    public static final KeyManager aesCmacPrimitiveParams;
    public static final KeyManager aesCmacPrimitiveKeyParams;

    static {
        Class<CmacKey> primitiveType = CmacKey.class;
        Class<CmacPrimitive> keyType = CmacPrimitive.class;
        TimestampClock cmacFactory = TimestampClock.CMAC_FACTORY;
        aesCmacPrimitiveParams = new KeyManager(primitiveType, keyType, cmacFactory);

        Class<CmacKey> primitiveType2 = CmacKey.class;
        Class<MacPrimitive> formatType = MacPrimitive.class;
        KeyFunctions macFactory = KeyFunctions.MAC_FACTORY;
        aesCmacPrimitiveKeyParams = new KeyManager(primitiveType2, formatType, macFactory);
        // Runs after both managers are built and before the template is created, so CryptoConfig
        // is initialized by the time the template is constructed.
        CryptoConfig.ensureInitialized();
        aesCmacTypeUrl = new KeyTemplate2(2, MacPrimitive.class, "type.googleapis.com/google.crypto.tink.AesCmacKey");
    }
}
