// Stand-in: the "Google Play services not available" error of a device service.
package app.core;

/**
 * Raised when a device service that a client needs is not installed or not usable.
 */
public class ServiceUnavailableException extends Exception {
    /**
     * Play services' error also carries its error code; only the message is kept here.
     */
    public ServiceUnavailableException(String message) {
        super(message);
    }
}
