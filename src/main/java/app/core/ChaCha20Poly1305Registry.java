/*
 * Holds a key-binding constant and a key-template constant. The static block calls
 * RegistryInit.init() before it builds KEY_TEMPLATE, so registry setup always comes before the
 * template exists.
 */
package app.core;

public abstract class ChaCha20Poly1305Registry {
    public static final KeyBinding KEY_REGISTRATION = new KeyBinding(KeyProto.class, KeyFormat2.class, KeyStatus.DEFAULT);
    public static final KeyTemplate2 KEY_TEMPLATE;

    static {
        RegistryInit.init();
        KEY_TEMPLATE = new KeyTemplate2(2, KeyFormat2.class, "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    }
}
