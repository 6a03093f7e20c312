package app.core;

/**
 * The activity that hosts AudioEditorFragment; the editor keeps it on attach and treats it as the
 * EditStatusActivity that receives the chosen range and the errors.
 */
public interface EditorHost {
}
