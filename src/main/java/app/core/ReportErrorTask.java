/*
 * Carries a failed render's stage, style id and error in final fields, so that the renderer's
 * reportRenderFailure gets them when the task later runs on the main thread.
 */
package app.core;

/**
 * Hands a card render failure, caught off the main thread, to the song card renderer on the main
 * thread.
 */
public final class ReportErrorTask implements Runnable {
    public final SongCardRenderer listener;
    public final String stage;
    public final String styleId;
    public final Throwable error;
    public final int kind;

    public ReportErrorTask(SongCardRenderer listener, String stage, String styleId, Throwable error, int kind) {
        this.listener = listener;
        this.stage = stage;
        this.styleId = styleId;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The renderer gets stage, styleId and error exactly as they were captured.
        listener.reportRenderFailure(stage, styleId, error);
    }
}
