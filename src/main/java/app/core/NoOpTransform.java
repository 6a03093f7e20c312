/*
 * Shared transform that casts its argument to TransformInput and always yields null.
 */
package app.core;

public final class NoOpTransform implements ValueFunction {
    public static final NoOpTransform INSTANCE = new NoOpTransform();

    @Override
    public final Object transform(Object obj) {
        TransformInput input = (TransformInput) obj;
        return null;
    }
}
