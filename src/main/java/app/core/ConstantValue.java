/*
 * A Value whose get returns the stored weight, not the value, and whose resolve returns this
 * object and ignores the resolver.
 */
package app.core;

/**
 * A fixed property value with its weight; it resolves to itself.
 */
public final class ConstantValue extends Value {
    public final Object value;
    public final float weight;

    public ConstantValue(Object value, float weight) {
        this.value = value;
        this.weight = weight;
    }

    @Override
    public float get() {
        return weight;
    }

    @Override
    public Value resolve(Resolver resolver) {
        return this;
    }
}
