/*
 * A data-free ProjectEvent with one shared instance; its constructor is private.
 */
package app.core;

/** The new-project sheet was dismissed. */
public final class HideDialog extends ProjectEvent {
    public static final HideDialog INSTANCE = new HideDialog();

    private HideDialog() {
    }
}
