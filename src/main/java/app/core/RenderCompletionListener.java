/*
 * Wraps another render listener for the status editor. A success is forwarded to it after the
 * progress overlay is dismissed, unless the output is temporary. A failure goes through the
 * controller's export-failure handling, with the wrapped listener passed along.
 */
package app.core;

/**
 * Ends one render of the status editor. A render that is the user's status closes the overlay
 * and reports the file; a project's temporary render leaves the overlay to the step after it.
 * A failure goes through the editor's export failure.
 */
public final class RenderCompletionListener implements RenderListener {
    public final StatusEditorController controller;
    /** The output is the user's status, not a temporary file. */
    public final boolean derived;
    public final RenderListener listener;
    /** The output is a project's temporary render. */
    public final boolean temporary;

    public RenderCompletionListener(StatusEditorController controller, boolean derived, RenderListener listener, boolean temporary) {
        this.controller = controller;
        this.derived = derived;
        this.listener = listener;
        this.temporary = temporary;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccess(String outputPath) {
        if (!temporary) {
            ((ProgressOverlay) controller.state).dismiss();
        }
        // The overlay is dismissed before the wrapped listener is told, so that listener never
        // sees the overlay still showing.
        listener.onSuccess(outputPath);
    }

    @Override
    public void onFailure(Exception exception) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        StatusEditorController.handleExportFailure(controller, String.valueOf(exception.getMessage()), listener);
    }
}
