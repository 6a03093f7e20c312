/*
 * Stores a three-component float vector addressed by indices 0 to 2. It supports zeroing, creating
 * a fresh zero vector of the same size, and component-wise equality and hashing.
 */
package app.core;

public final class AnimationVector3D extends AnimationVectorBase {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    /**
     * Any index other than 0, 1 or 2 reads as 0.0f instead of throwing.
     */
    @Override
    public final float get(int index) {
        if (index == 0) {
            return this.v1;
        }
        if (index == 1) {
            return this.v2;
        }
        if (index != 2) {
            return 0.0f;
        }
        return this.v3;
    }

    @Override
    public final int getSize() {
        return 3;
    }

    /**
     * Returns a new zeroed vector, not a copy of this one.
     */
    @Override
    public final AnimationVectorBase newVector() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    /**
     * Indices outside 0 to 2 are ignored, so set(5, x) leaves the vector unchanged.
     */
    @Override
    public final void set(int index, float value) {
        if (index == 0) {
            this.v1 = value;
            return;
        }
        if (index == 1) {
            this.v2 = value;
        } else {
            if (index != 2) {
                return;
            }
            this.v3 = value;
        }
    }

    /**
     * Only another AnimationVector3D can be equal, so a vector of any other size never matches.
     */
    @Override
    public final boolean equals(Object other) {
        return (other instanceof AnimationVector3D) && ((AnimationVector3D) other).v1 == this.v1 && ((AnimationVector3D) other).v2 == this.v2 && ((AnimationVector3D) other).v3 == this.v3;
    }

    /**
     * Multiplies v1's bit pattern by 31 and folds in v2 through HashMath.addFloat, then adds v3's
     * raw bit pattern.
     */
    @Override
    public final int hashCode() {
        int partial = HashMath.addFloat(Float.floatToIntBits(this.v1) * 31, this.v2, 31);
        return Float.floatToIntBits(this.v3) + partial;
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + ", v2 = " + this.v2 + ", v3 = " + this.v3;
    }
}
