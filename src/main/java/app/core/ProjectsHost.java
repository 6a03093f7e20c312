/*
 * A single callback that the host screen receives after its project is saved.
 */
package app.core;

/**
 * The screen that asked for a project to be made from the editor; told when it is saved.
 */
public interface ProjectsHost {
    void onProjectSaved();
}
