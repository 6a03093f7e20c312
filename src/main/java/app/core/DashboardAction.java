package app.core;

/**
 * What a quick action of the project dashboard starts: a status from audio, from an image, from
 * text, or an empty new project.
 */
public enum DashboardAction {
    AUDIO,
    IMAGE,
    TEXT,
    NEW_PROJECT
}
