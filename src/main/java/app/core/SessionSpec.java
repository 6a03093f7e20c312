/*
 * Wraps the session value of a request as one fixed string.
 */
package app.core;

/** The session part of a request. */
public class SessionSpec {
    public final String value;

    public SessionSpec(String value) {
        this.value = value;
    }
}
