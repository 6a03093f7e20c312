/*
 * An event carrying the id of the project that was opened.
 */
package app.core;

/** The user opened the project with that id. */
public final class OpenProject extends ProjectEvent {
    public final String projectId;

    public OpenProject(String projectId) {
        this.projectId = projectId;
    }
}
