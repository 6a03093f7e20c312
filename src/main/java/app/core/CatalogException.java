/*
 * A checked exception that carries the server's status code next to the message, so callers can
 * branch on the code.
 */
package app.core;

/**
 * A catalog load that the server refused or could not answer, with the status code it gave
 * (see {@link ErrorCode}).
 */
public class CatalogException extends Exception {
    public final int code;

    public CatalogException(String message, int code) {
        super(message);
        this.code = code;
    }
}
