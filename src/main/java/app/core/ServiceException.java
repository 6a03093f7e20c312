/*
 * A checked exception whose code sits in a final field; nothing checks it, so it may be null.
 */
package app.core;

/**
 * A failed call to the catalogue service, with the code that says why.
 */
public class ServiceException extends Exception {
    public final ServiceErrorCode code;

    public ServiceException(String message, ServiceErrorCode code) {
        super(message);
        this.code = code;
    }
}
