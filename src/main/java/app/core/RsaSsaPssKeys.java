package app.core;

/**
 * Static holder of RSA-SSA-PSS key data for the Tink library: key managers linking signing and
 * verification key classes to Signer and Verifier constructors, key templates identified by Tink
 * type URLs, a default parameters format and a key version, all set once when the class loads.
 */
public abstract class RsaSsaPssKeys {
    public static final KeyManager PRIVATE_KEY_REGISTRY;
    public static final KeyTemplate PRIVATE_KEY_TEMPLATE;
    public static final KeyFormat PARAMETERS_FORMAT;
    public static final KeyManager PUBLIC_KEY_REGISTRY;
    public static final KeyTemplate2 PUBLIC_KEY_TEMPLATE;
    public static final int KEY_VERSION;

    static {
        PRIVATE_KEY_REGISTRY = new KeyManager(RsaSsaPssSigningKey.class, Signer.class, SignerConstructors.RSA_SSA_PSS);
        PUBLIC_KEY_REGISTRY = new KeyManager(RsaSsaPssVerificationKey.class, Verifier.class, VerifierConstructors.RSA_SSA_PSS);
        // Result discarded; called only for its side effects.
        RsaSsaPssPrivateKeyRegistry.defaultInstance();
        PRIVATE_KEY_TEMPLATE = new KeyTemplate(3, Signer.class, "type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
        SettingsMessage.parser();
        PUBLIC_KEY_TEMPLATE = new KeyTemplate2(4, Verifier.class, "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey");
        PARAMETERS_FORMAT = KeyFormat.DEFAULT;
        KEY_VERSION = 2;
    }
}
