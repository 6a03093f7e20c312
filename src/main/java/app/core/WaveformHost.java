package app.core;

/**
 * The activity that hosts WaveformBottomSheet; the editor keeps it on attach and treats it as the
 * EditStatusActivity that receives the chosen range and the errors.
 */
public interface WaveformHost {
}
