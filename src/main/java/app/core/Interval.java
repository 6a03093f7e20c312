package app.core;

/**
 * A pair of a lower and an upper {@link Bound}.
 */
public final class Interval {
  /** The lower endpoint of this range. */
  public final Bound lower;

  /** The upper endpoint of this range. */
  public final Bound upper;

  public Interval(Bound lower, Bound upper) {
    this.lower = lower;
    this.upper = upper;
  }

  /**
   * Returns whether this range is equal to another object.
   *
   * @param obj the object to compare with.
   * @return {@code true} if the objects are equal.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    Interval other = (Interval) obj;
    return lower.equals(other.lower) && upper.equals(other.upper);
  }

  @Override
  public final int hashCode() {
    int result = lower.hashCode();
    result = 31 * result + upper.hashCode();
    return result;
  }

  /**
   * Renders the range as "[lower]" when both endpoints are equal and as "[lower, upper]"
   * otherwise.
   */
  @Override
  public final String toString() {
    String lowerStr = lower.toString();
    String upperStr = lower.equals(upper) ? "" : ", " + upper.toString();
    return "[" + lowerStr + upperStr + "]";
  }
}
