/*
 * Holds a failed load with its exception; the constructor always sets the inherited flag to false,
 * equality and hashing use that flag plus the error, and toString labels the flag
 * endOfPaginationReached.
 */
package app.core;

public final class ErrorLoadState extends FlagBase
{
    public final Exception error;

    public ErrorLoadState(Exception exc) {
        super(false);
        error = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ErrorLoadState) {
            ErrorLoadState other = (ErrorLoadState)obj;
            boolean a = other.enabled;
            boolean b = enabled;
            if (b == a && error.equals(other.error))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int a = enabled ? 1231 : 1237;
        return a + error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(endOfPaginationReached=" + this.enabled + ", error=" + this.error + ")";
    }
}
