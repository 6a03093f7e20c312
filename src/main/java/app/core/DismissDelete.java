/*
 * A stateless event with one shared instance, so listeners can compare it by identity.
 */
package app.core;

/** The delete dialog was dismissed without deleting. */
public final class DismissDelete extends ProjectEvent {
    public static final DismissDelete INSTANCE = new DismissDelete();

    private DismissDelete() {
    }
}
