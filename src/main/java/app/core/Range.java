/*
 * Represents an interval between a lower and an upper Bound, used as a predicate that tests
 * whether a Comparable value falls inside it. The constructor rejects inverted or impossible
 * bounds, and equality, hashing and text are all derived from the two bounds.
 */
package app.core;

import java.util.Objects;

public final class Range extends RangeBase implements ObjectPredicate
{

    public final Bound lowerBound;

    public final Bound upperBound;
    public static final int serialVersionUID = 0;

    static {
        // Builds the unbounded range; the instance itself is not kept
        new Range(StartBound.BELOW_ALL, StartBound.ABOVE_ALL);
    }

    public Range(Bound lowerBound, Bound upperBound) {
        this.lowerBound = lowerBound;

        this.upperBound = upperBound;
        // Rejects a lower bound ordered after the upper one, a lower bound of ABOVE_ALL or an
        // upper bound of BELOW_ALL, naming the range in the message.
        if (lowerBound.compareTo(upperBound) > 0 || lowerBound == StartBound.ABOVE_ALL || upperBound == StartBound.BELOW_ALL) {
            StringBuilder sb = new StringBuilder(16);
            lowerBound.describeAsLowerBound(sb);
            sb.append("..");
            upperBound.describeAsUpperBound(sb);
            throw new IllegalArgumentException("Invalid range: " + sb.toString());
        }
    }

    public static Range of(Long lower, Long upper) {
        StartBound lb = new StartBound(lower, 2);
        EndBound ub = new EndBound(upper);
        return new Range(lb, ub);
    }

    @Override
    public boolean apply(Object r) {
        // A non-Comparable argument fails here with ClassCastException, and a null one fails on
        // the next line with NullPointerException.
        Comparable<?> rawValue = (Comparable) r;
        Objects.requireNonNull(rawValue);
        return (this.lowerBound.isLessThan(rawValue) && !this.upperBound.isLessThan(rawValue));

    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Range) {
            Range other = (Range) object;
            return this.lowerBound.equals(other.lowerBound) && this.upperBound.equals(other.upperBound);
        }
        return false;

    }

    public int hashCode() {
        // Combines both bound hashes so ranges that are equal by equals share a hash.
        return (this.lowerBound.hashCode() * 31) + this.upperBound.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(16);
        this.lowerBound.describeAsLowerBound(sb);
        sb.append("..");
        this.upperBound.describeAsUpperBound(sb);
        return sb.toString();
    }
}
