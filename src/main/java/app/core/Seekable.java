/*
 * An interface made only of default methods, each throwing UnsupportedOperationException with the
 * class name. An implementer must override every method that it expects to be called.
 */
package app.core;

/**
 * Moves an animated vector towards a target over time: the value and speed at a time, the
 * end speed and the duration of the move.
 */
public interface Seekable {

    default AnimVector computeFrame(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        // Reached only when an implementer leaves this method alone, and the message names the
        // concrete class.
        throw new UnsupportedOperationException(getClass().getName() + " animates nothing");
    }

    default AnimVector computeReverse(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        throw new UnsupportedOperationException(getClass().getName() + " animates nothing");
    }

    /**
     * Unlike the first two methods, this one and computeDuration take no play time, because they
     * describe the move as a whole.
     */
    default AnimVector computeNext(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        throw new UnsupportedOperationException(getClass().getName() + " animates nothing");
    }

    default long computeDuration(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        throw new UnsupportedOperationException(getClass().getName() + " animates nothing");
    }
}
