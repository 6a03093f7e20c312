/*
 * Value pair of a long start and end with field-by-field equality; the constructor does not check
 * that start is before end.
 */
package app.core;

public final class LongRange {
    public final long start;
    public final long end;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LongRange longRange = (LongRange) o;

        if (start != longRange.start) return false;
        if (end != longRange.end) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // turns 2 long -> 1 hash  (immutable semantic object)
        int result = (int) start;
        // Each (int) cast keeps only the low 32 bits, so a start of 0 and a start of 1L<<32 give
        // the same hash.
        result = 31 * result + (int) end;
        return result;
    }
}
