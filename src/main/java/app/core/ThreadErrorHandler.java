/*
 * Installed as a thread's uncaught-exception handler, it moves the failure to the main thread.
 * There the editor named by kind shows the message and reports the exception through its own error
 * display and reporter fields.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.brarolor.audiostatusmaker.R;

/**
 * Catches what escapes a waveform editor's loader thread: on the main thread the editor shows
 * the general audio error and reports the exception. kind names the editor: 0
 * AudioEditorFragment, 2 WaveformEditFragment, 3 WaveformEditFragment2, 4 WaveformBottomSheet.
 */
public final class ThreadErrorHandler implements Thread.UncaughtExceptionHandler {

    public final int kind;
    public final Object editor;

    public ThreadErrorHandler(int kind, Object editor) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // report takes an Exception, so Errors and other Throwables are wrapped, with the original
        // kept as the cause.
        Exception exception = error instanceof Exception ? (Exception) error : new Exception(error);
        // The loader thread is ending and views may only be touched on the main thread, so the
        // report is posted to the main looper instead of run here.
        new Handler(Looper.getMainLooper()).post(() -> report(exception));
    }

    public void report(Exception exception) {
        switch (kind) {
            case 0: {
                AudioEditorFragment fragment = (AudioEditorFragment) editor;
                // The audio editor shows the message through showErrorResource with true as its
                // second argument, then passes the exception to its logger.
                fragment.showErrorResource(R.string.general_audio_error, true);
                fragment.logger.c(exception);
                return;
            }
            case 2: {
                WaveformEditFragment fragment = (WaveformEditFragment) editor;
                fragment.showError(R.string.general_audio_error);
                fragment.errorReporter.report(exception);
                return;
            }
            case 3: {
                WaveformEditFragment2 fragment = (WaveformEditFragment2) editor;
                fragment.showError(R.string.general_audio_error);
                fragment.errorLogger.c(exception);
                return;
            }
            // Kind 4 and every kind not listed, 1 included, go to the bottom sheet. An editor of
            // another type fails with a ClassCastException on the main thread.
            default: {
                WaveformBottomSheet sheet = (WaveformBottomSheet) editor;
                sheet.showError(R.string.general_audio_error, true);
                sheet.errorReporter.report(exception);
                return;
            }
        }
    }
}
