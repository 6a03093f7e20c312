package app.core;

/**
 * The activity that hosts WaveformEditFragment and WaveformEditFragment2; the editor keeps it on attach and treats it as the
 * EditStatusActivity that receives the chosen range and the errors.
 */
public interface EditorHost3 {
}
