package app.core;

/** What the dashboard asks the screen to open: an existing project or a new one of a kind. */
public enum ProjectKind {
    PROJECT,
    AUDIO,
    IMAGE,
    TEXT,
    EMPTY_PROJECT,
    TEMPLATE
}
