/*
 * A mutable one-float box that compares by value. equals compares the public value field with ==,
 * hashCode hashes that same field, and toString prints it, so a vector must not change while it is
 * a key in a hash map.
 */
package app.core;

/**
 * A one-dimensional animation vector: the float that an animation moves, or its velocity.
 */
public final class FloatVector {

    public float value;

    public FloatVector(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatVector && ((FloatVector) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "FloatVector: v = " + value;
    }
}
