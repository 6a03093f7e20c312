/*
 * Adapts two function objects to Transform: convert forwards to the one-argument converter, and
 * invoke forwards to the two-argument mapper. The constructor casts both arguments to
 * AbstractFunction, so other implementations fail at construction.
 */
package app.core;

public final class TransformPair implements Transform {
    public final AbstractFunction converter;
    public final AbstractFunction mapper;

    public TransformPair(BinaryInvokable value, Invokable value2) {
        this.mapper = (AbstractFunction) value;
        this.converter = (AbstractFunction) value2;
    }

    @Override // Transform
    public final Object convert(Object from) {
        return ((Invokable) this.converter).invoke(from);
    }
    @Override // Transform
    public final Object invoke(TransformChain chain, Object value) {
        return ((BinaryInvokable) this.mapper).invoke(chain, value);
    }
}
