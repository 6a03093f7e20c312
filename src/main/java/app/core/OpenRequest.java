package app.core;

/**
 * A navigation request of the dashboard: open the project projectId (kind PROJECT) or start a new
 * project of kind (projectId null).
 */
public final class OpenRequest {
    public final ProjectKind kind;
    public final String projectId;

    public OpenRequest(ProjectKind kind, String projectId) {
        this.kind = kind;
        this.projectId = projectId;
    }

    public OpenRequest(ProjectKind kind) {
        this(kind, null);
    }
}
