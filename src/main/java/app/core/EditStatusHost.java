package app.core;

/**
 * Marks the activity that edits a status (EditStatusActivity). Sheets opened over the editor
 * check for it and close themselves under any other host.
 */
public interface EditStatusHost {
}
