/*
 * Offers one shared event instance; the private constructor allows no other.
 */
package app.core;

/** The user asked for the new-project sheet. */
public final class ShowDialog extends ProjectEvent {
    public static final ShowDialog INSTANCE = new ShowDialog();

    private ShowDialog() {
    }
}
