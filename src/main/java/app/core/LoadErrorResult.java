/*
 * Error outcome of a load that wraps its exception. Equality and hash code follow the exception,
 * so two results match only when their exceptions are equal.
 */
package app.core;

public final class LoadErrorResult extends LoadResult {
    public final Exception throwable;

    /**
     * The exception must not be null, because equals and hashCode call methods on it.
     */
    public LoadErrorResult(Exception exc) {
        this.throwable = exc;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LoadErrorResult) && this.throwable.equals(((LoadErrorResult) other).throwable);
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.trimIndent("LoadResult.Error(\n                    |   throwable: " + this.throwable + "\n                    |) ");
    }
}
