/*
 * Immutable value object that carries an export's composition, output path, settings, starting
 * step and listener to whatever runs the export.
 */
package app.core;

/** What to export: the composition, where to, with which settings, from which step. */
public class ExportRequest {
    public final Object composition;
    public final String outputPath;
    public final Object settings;
    public final int startStep;
    public final Object listener;

    public ExportRequest(Object composition, String outputPath, Object settings, int startStep, Object listener) {
        this.composition = composition;
        this.outputPath = outputPath;
        this.settings = settings;
        this.startStep = startStep;
        this.listener = listener;
    }
}
