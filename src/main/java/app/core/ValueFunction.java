package app.core;

/**
 * A function of one value. Its implementers name the call {@code transform} or {@code apply};
 * {@code apply} falls through to {@code transform}, so either may be written.
 */
public interface ValueFunction extends Invokable {

    @Override
    default Object apply(Object input) {
        return transform(input);
    }

    /** The call under its other name; an implementer overrides this or {@code apply}. */
    default Object transform(Object input) {
        throw new UnsupportedOperationException(getClass().getName() + " implements no transform");
    }
}
