package app.core;

/**
 * Told of WaveformBottomSheet's decoding progress (kind 1): moves the progress dialog and keeps
 * the decode going while the sheet is still loading; the cancel button clears that.
 */
public final class LoadFinishListener implements SoundFile.ProgressListener {

    public final int kind;
    public final WaveformBottomSheet sheet;

    public LoadFinishListener(int kind, WaveformBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        ProgressDialog2 dialog = sheet.progressDialog;
        if (dialog != null) {
            dialog.setProgress((int) (100 * fractionComplete));
        }
        return sheet.loading;
    }
}
