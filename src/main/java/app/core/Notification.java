/*
 * Copies the title and body out of the parameters once, at construction.
 */
package app.core;

/**
 * The notification part of a received message: its title and body, read from the payload's
 * "gcm.n." keys (or their long "gcm.notification." form).
 */
public final class Notification {
    public final String title;
    public final String body;

    public Notification(NotificationParams params) {
        // Both fields are final, so later changes to params are not seen here.
        this.title = params.getRawValue("gcm.n.title");
        this.body = params.getRawValue("gcm.n.body");
    }
}
