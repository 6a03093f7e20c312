package app.core;

/**
 * A property value with a weight: either a constant ({@link ConstantValue}) or one that is
 * worked out from another value by a {@link Resolver}.
 */
public abstract class Value {

    /** The weight of this value. */
    public abstract float get();

    /** This value as the resolver works it out. */
    public abstract Value resolve(Resolver resolver);
}
