/*
 * An unchecked exception with three constructors, each of which fixes the pair of numbers. The
 * no-match constructor keeps both numbers as given. The response constructor stores the status
 * code and 0. The cause constructor sets both to 0.
 */
package app.core;

/**
 * Thrown where a switch over a closed set of cases meets a value that no case handles (Kotlin's
 * no-when-branch failure under the name the files use), or where a task fails with a cause. The two
 * numbers are kept as given.
 */
public final class IllegalStateFailure extends RuntimeException {
    public final int first;
    public final int second;

    public IllegalStateFailure(int first, int second) {
        super("no case matched the value");
        this.first = first;
        this.second = second;
    }

    /** A call answered with a non-success status; the numbers are its status code and 0. */
    public IllegalStateFailure(Response response) {
        // Builds the message from the response status. For example, status 404 with the message
        // Not Found gives "HTTP 404 Not Found".
        super("HTTP " + response.status.statusCode + " " + response.status.statusMessage);
        this.first = response.status.statusCode;
        this.second = 0;
    }

    public IllegalStateFailure(Throwable cause) {
        // Uses RuntimeException(Throwable), so the message is the cause's toString.
        super(cause);
        this.first = 0;
        this.second = 0;
    }
}
