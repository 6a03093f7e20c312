/*
 * Mixes an int key with a fixed seed held by the instance.
 */
package app.core;

/**
 * A step that mixes a key by hashing with the given seed.
 */
public final class HashStep {
    public final int seed;

    public HashStep(int seed) {
        this.seed = seed;
    }

    public int apply(int key) {
        // Multiplies with int overflow, rotates left by the seed's low five bits, then XORs in the
        // seed.
        return Integer.rotateLeft(key * 0x9e3779b9, seed & 31) ^ seed;
    }
}
