/*
 * A single shared event; no other instance can be made, so callers compare with INSTANCE.
 */
package app.core;

/** The user cleared the dashboard's selection. */
public final class ClearSelection extends ProjectEvent {
    public static final ClearSelection INSTANCE = new ClearSelection();

    private ClearSelection() {
    }
}
