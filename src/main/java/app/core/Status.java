/*
 * An immutable outcome value: a numeric code, with an optional description and cause, plus shared
 * constants for the common codes. withDescription and withCause return this when nothing changes
 * and a new Status otherwise. The shared constants are therefore never altered.
 */
package app.core;

import java.util.Objects;

/**
 * The outcome of a remote call or of a connection step: a code, with an optional description and
 * cause. Instances are immutable; the with-methods return changed copies.
 */
public final class Status {
    public static final int CODE_OK = 0;
    public static final int CODE_CANCELLED = 1;
    public static final int CODE_INVALID_ARGUMENT = 3;
    public static final int CODE_INTERNAL = 13;
    public static final int CODE_UNAVAILABLE = 14;

    public static final Status OK = new Status(CODE_OK, null, null);
    public static final Status CANCELLED = new Status(CODE_CANCELLED, null, null);
    public static final Status INVALID_ARGUMENT = new Status(CODE_INVALID_ARGUMENT, null, null);
    public static final Status INTERNAL = new Status(CODE_INTERNAL, null, null);
    public static final Status UNAVAILABLE = new Status(CODE_UNAVAILABLE, null, null);

    public final int code;
    public final String description;
    public final Throwable cause;

    public Status(int code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public boolean isOk() {
        // Only the code is compared, so OK.withDescription("x") still counts as ok.
        return code == CODE_OK;
    }

    public Status withDescription(String description) {
        // Objects.equals treats two nulls as equal, so OK.withDescription(null) returns OK itself
        // and not a copy.
        return Objects.equals(this.description, description) ? this : new Status(code, description, cause);
    }

    public Status withCause(Throwable cause) {
        // Causes are compared with equals, which for a Throwable is identity unless a subclass
        // overrides it.
        return Objects.equals(this.cause, cause) ? this : new Status(code, description, cause);
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + "}";
    }
}
