/*
 * Immutable status value in which only the int code decides success, while description and cause
 * carry detail. The shared constants have no description or cause, and withDescription returns a
 * new status instead of changing the one it is called on, so the constants stay the same for every
 * user.
 */
package app.core;

/** The status a call or a transport ends with: a code, a description and a cause. */
public final class CallStatus {

    /**
     * Only code 0 counts as OK in isOk; 1 and 14 are the other named codes.
     */
    public static final int CODE_OK = 0;
    public static final int CODE_CANCELLED = 1;
    public static final int CODE_UNAVAILABLE = 14;

    public static final CallStatus DEFAULT = new CallStatus(CODE_OK, null, null);
    public static final CallStatus CANCELLED = new CallStatus(CODE_CANCELLED, null, null);
    public static final CallStatus UNAVAILABLE = new CallStatus(CODE_UNAVAILABLE, null, null);

    public final int code;

    public final String description;

    public final Throwable cause;

    public CallStatus(int code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    /**
     * Copies code and cause: UNAVAILABLE.withDescription("x") gives code 14 with description x,
     * while UNAVAILABLE itself keeps a null description.
     */
    public CallStatus withDescription(String description) {
        return new CallStatus(code, description, cause);
    }

    public CallStatus withCause(Throwable cause) {
        return new CallStatus(code, description, cause);
    }

    /**
     * Ignores description and cause, so new CallStatus(0, "msg", err) is still OK.
     */
    public boolean isOk() {
        return code == CODE_OK;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + "}";
    }
}
