/*
 * A validated font weight. The constructor rejects anything outside 1 to 1000, so new
 * TextWeight(0) or new TextWeight(1001) throws. Two weights are equal when their numbers match,
 * and the number is the hash.
 */
package app.core;

/**
 * A font weight from 1 to 1000; 400 is normal and 700 bold.
 */
public final class TextWeight {
    public static final TextWeight NORMAL = new TextWeight(400);

    public final int weight;

    public TextWeight(int weight) {
        if (weight < 1 || weight > 1000) {
            throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextWeight && ((TextWeight) other).weight == this.weight;
    }

    @Override
    public int hashCode() {
        return this.weight;
    }

}
