/*
 * Editor event holding a ProjectKind and an optional payload string, with value equality over both
 * fields.
 */
package app.core;

public final class StartEditorEvent extends EditorEvent {
    public final ProjectKind startAction;
    public final String payload;

    public StartEditorEvent(ProjectKind startAction) {
        this.startAction = startAction;
        // The one-argument form leaves payload null.
        this.payload = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartEditorEvent)) {
            return false;
        }
        StartEditorEvent that = (StartEditorEvent) other;
        // startAction is compared by reference, and payload with Checks.areEqual.
        if (this.startAction != that.startAction) {
            return false;
        }
        if (!Checks.areEqual(this.payload, that.payload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with a null payload the hash is startAction.hashCode() * 31. startAction must
        // be non-null here.
        int hash = this.startAction.hashCode() * 31;
        String str = this.payload;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "StartEditor(startAction=" + this.startAction + ", payload=" + this.payload + ")";
    }

    public StartEditorEvent(ProjectKind startAction, String payload) {
        this.startAction = startAction;
        this.payload = payload;
    }
}
