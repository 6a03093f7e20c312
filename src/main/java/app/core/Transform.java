package app.core;

/**
 * A transform under one name for several roles: a function of a {@link TransformInput}, and the
 * move and scale steps of a drawing area's transform. An implementer overrides the roles it has;
 * the others refuse.
 */
public interface Transform {
    default Object apply(TransformInput input) {
        throw new UnsupportedOperationException(getClass().getName() + " transforms no input");
    }

    /** Moves the origin by dx and dy. */
    default void translate(float dx, float dy) {
        throw new UnsupportedOperationException(getClass().getName() + " does not move");
    }

    /** Scales by sx and sy around the origin. */
    default void scale(float sx, float sy) {
        throw new UnsupportedOperationException(getClass().getName() + " does not scale");
    }
}
