/*
 * Callback for the end of a photo export: a result on success, an exception on failure.
 */
package app.core;

/** Told how exporting the edited photo ended. */
public interface ExportCallback {

    void onExportFinished(ExportResult result);

    void onError(Exception error);
}
