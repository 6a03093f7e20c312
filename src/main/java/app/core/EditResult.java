package app.core;

/**
 * The range that WaveformBottomSheet hands back: start and end in seconds, the audio path and its
 * extension ("" when none was given).
 */
public final class EditResult {

    public final int kind;
    public double[] range;
    public String extension;
    public String audioPath;

    public EditResult(int kind) {
        this.kind = kind;
    }
}
