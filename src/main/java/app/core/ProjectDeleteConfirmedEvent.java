/*
 * Event that carries one project id, which alone decides equality and hash code; a null id hashes
 * to 0.
 */
package app.core;

/** Event that fires when user confirms project deletion. */
public final class ProjectDeleteConfirmedEvent extends ProjectEvent {

  public final String projectId;

  public ProjectDeleteConfirmedEvent(String projectId) {
    this.projectId = projectId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The instanceof test also rejects null.
    if (!(other instanceof ProjectDeleteConfirmedEvent)) {
      return false;
    }
    ProjectDeleteConfirmedEvent event = (ProjectDeleteConfirmedEvent) other;
    if (!Checks.areEqual(projectId, event.projectId)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return projectId == null ? 0 : projectId.hashCode();
  }

  @Override
  public String toString() {
    return TextJoiner.surround("onProjectDeleteConfirmed(projectId=", projectId, ")");
  }
}
