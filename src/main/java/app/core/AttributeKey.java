/*
 * Keys compare by identity because equals is not overridden; the name serves only toString.
 */
package app.core;

/**
 * The key of one attribute in an identity map: two keys with the same name are still different
 * keys.
 */
public final class AttributeKey {
    public final String name;

    public AttributeKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
