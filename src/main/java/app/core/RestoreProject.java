/*
 * An event that carries the id of the project whose delete was undone.
 */
package app.core;

/** The user undid the delete of the project with that id. */
public final class RestoreProject extends ProjectEvent {
    public final String projectId;

    public RestoreProject(String projectId) {
        this.projectId = projectId;
    }
}
