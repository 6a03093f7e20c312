package app.core;

/**
 * Sets the compound key hash of the node being composed and remembers it.
 */
public final class KeyHashes {

    private KeyHashes() {
    }

    public static void apply(int keyHash, UiComposer composer, int value, KeyHashSetter setter) {
        composer.updateRememberedValue(keyHash);
        setter.set(composer.node, value);
    }
}
