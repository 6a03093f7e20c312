/*
 * An exception that carries the Play services Status of a failed review request and uses that
 * status's text as its message.
 */
package app.core;

import com.google.android.gms.common.api.Status;

/** A failed review request, with the status that tells why. */
public class ReviewException extends Exception {
    public final Status status;

    public ReviewException(Status status) {
        // String.valueOf gives the text "null" for a null status, so building the exception never
        // fails.
        super(String.valueOf(status));
        this.status = status;
    }
}
