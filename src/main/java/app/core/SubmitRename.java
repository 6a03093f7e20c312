/*
 * Carries a rename confirmation as a ProjectEvent: the id of the target project and the label text
 * as entered.
 */
package app.core;

/** The user confirmed the rename dialog: the project with projectId gets the label input. */
public final class SubmitRename extends ProjectEvent {
    public final String projectId;
    public final String input;

    public SubmitRename(String projectId, String input) {
        this.projectId = projectId;
        this.input = input;
    }
}
