/*
 * Wraps a WriteResponse as a value: two results are equal when Checks.areEqual accepts their
 * responses, the hash is the response's own hash or 0 when it is null, and toString shows the
 * response.
 */
package app.core;

public final class WriteResult {
    public final WriteResponse response;

    public WriteResult(WriteResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof WriteResult) {
            WriteResponse otherResponse = ((WriteResult) other).response;
            if (Checks.areEqual(this.response, otherResponse)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        WriteResponse response = this.response;
        if (response != null) {
            return response.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "WriteResult(response=" + this.response + ")";
    }
}
