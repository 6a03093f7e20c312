/*
 * The constants carry no fields, so a kind is only its position: 0 for EMPTY_PROJECT through 5 for
 * TEMPLATE.
 */
package app.core;

/**
 * What the dashboard asks the screen to open: a new empty, text, audio or image status, an
 * existing project, or the templates. NavEventHandler picks the screen by ordinal, so the order
 * stays.
 */
public enum ProjectKind {
    EMPTY_PROJECT,
    TEXT,
    AUDIO,
    IMAGE,
    PROJECT,
    TEMPLATE
}
