/*
 * Wraps one non-null value as a Glide cache key: the value's equals and hashCode decide identity,
 * and its toString bytes make the disk key.
 */
package app.core;

import java.security.MessageDigest;

/**
 * A cache key made of one object: keys of equal objects are equal, and the digest takes the
 * object's string form.
 */
public final class DigestKey implements Digestible {
    public final Object value;

    public DigestKey(Object value) {
        Checks.checkNotNull("value", value);
        this.value = value;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // CHARSET comes from Glide's Key interface; two values with the same string give the same
        // digest, even when equals tells them apart.
        digest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DigestKey && value.equals(((DigestKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
