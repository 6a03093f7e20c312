/*
 * Serves two roles, chosen by constructor. Built with a sheet, it moves the sheet's progress
 * dialog and keeps the decode running while sheet.loading is true. Built from spring values, it
 * holds one SpringSpec per vector component, which get returns by index.
 */
package app.core;

/**
 * Told of WaveformBottomSheet's decoding progress (kind 1): moves the progress dialog and keeps
 * the decode going while the sheet is still loading; the cancel button clears that. Made from a
 * spring and a vector of thresholds, it is the spring of each component of an animated vector.
 */
public final class LoadFinishListener implements SoundFile.ProgressListener, AnimationList {

    public final int kind;
    public final WaveformBottomSheet sheet;
    /** One spring per vector component, each with that component's visibility threshold. */
    public final SpringSpec[] springs;

    public LoadFinishListener(int kind, WaveformBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
        this.springs = null;
    }

    public LoadFinishListener(float dampingRatio, float stiffness, AnimVector thresholds) {
        this.kind = 0;
        this.sheet = null;
        this.springs = new SpringSpec[thresholds.size()];
        for (int i = 0; i < springs.length; i++) {
            // All components share the damping and stiffness, and each takes its own threshold, so
            // three thresholds give three springs.
            springs[i] = new SpringSpec(dampingRatio, stiffness, thresholds.get(i));
        }
    }

    @Override
    public FloatSpec get(int index) {
        return springs[index];
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        ProgressDialog2 dialog = sheet.progressDialog;
        if (dialog != null) {
            // A fraction of 0.5 sets 50; the cast truncates, so 0.999 sets 99.
            dialog.setProgress((int) (100 * fractionComplete));
        }
        // Returning false tells the decoder to stop.
        return sheet.loading;
    }
}
