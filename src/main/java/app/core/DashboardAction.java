/*
 * Plain enum constants with no fields; CreateProject carries one to say which quick action started
 * the project.
 */
package app.core;

/**
 * What a quick action of the project dashboard starts: a status from audio, from an image, from
 * text, an empty new project, or one from the templates.
 */
public enum DashboardAction {
    AUDIO,
    IMAGE,
    TEXT,
    NEW_PROJECT,
    TEMPLATE
}
