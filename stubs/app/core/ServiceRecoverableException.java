// Stand-in: the "Google Play services needs an update" error of a device service.
package app.core;

/**
 * Raised when a device service could be used after the user fixes it (an update or enabling it).
 */
public class ServiceRecoverableException extends Exception {
    /**
     * Play services' repairable error also carries a status code and a repair intent; only the
     * message is kept here.
     */
    public ServiceRecoverableException(String message) {
        super(message);
    }
}
