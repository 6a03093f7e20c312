/*
 * Reports decoding progress to the fragment's dialog, and tells the decoder to keep going until
 * the calling thread is interrupted.
 */
package app.core;

/**
 * Told of WaveformEditFragment's decoding progress on the loader thread: moves the progress
 * dialog and keeps the decode going until the loader thread is interrupted by the cancel button.
 */
public final class LoadProgressListener implements SoundFile.ProgressListener {

    public final WaveformEditFragment fragment;

    public LoadProgressListener(WaveformEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        ProgressDialog2 dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.setProgress((int) (100 * fractionComplete));
        }
        // isInterrupted reads the flag without clearing it, so later checks on the thread still
        // see the interrupt.
        return !Thread.currentThread().isInterrupted();
    }
}
