/*
 * Pairs an int with a DigestKey so the pair can serve as a key, feeding both into a MessageDigest
 * and defining equality and hashing over them.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CacheKey implements Digestible {

    public final int value;
    public final DigestKey key;

    public CacheKey(DigestKey key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        // The buffer holds 12 bytes but only the first 4 receive the int. The other 8 stay zero
        // and are still digested, so 12 bytes always precede the key's own bytes.
        byte[] idBytes = ByteBuffer.allocate(12).putInt(value).array();

        digest.update(idBytes);
        key.updateDigest(digest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey other = (CacheKey) obj;

            return this.key.equals(other.key) && this.value == other.value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, if key.value hashes to 10 and value is 3, the result is 10 * 31 + 3 = 313.
        return (this.key.value.hashCode() * 31) + this.value;
    }

}
