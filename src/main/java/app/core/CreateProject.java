/*
 * A ProjectEvent carrying the dashboard action that started the new project.
 */
package app.core;

/** The user started a new project from a quick action of that type. */
public final class CreateProject extends ProjectEvent {
    public final DashboardAction type;

    public CreateProject(DashboardAction type) {
        this.type = type;
    }
}
