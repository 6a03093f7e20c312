/*
 * An immutable record of one choice in the waveform editor; every field is final and set only in
 * the constructor.
 */
package o;

/**
 * The audio chosen in the waveform editor: its file, MIME type, waveform levels, and whether the
 * trim dialog chose it.
 */
public class AudioSelection {
    private final String path;
    private final String mimeType;
    /**
     * The array is stored and returned as given, so a change through any reference is seen by
     * every holder of this selection.
     */
    private final double[] levels;
    private final boolean fromDialog;

    public AudioSelection(String path, String mimeType, double[] levels, boolean fromDialog) {
        this.path = path;
        this.mimeType = mimeType;
        this.levels = levels;
        this.fromDialog = fromDialog;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public double[] getLevels() {
        return levels;
    }

    public boolean isFromDialog() {
        return fromDialog;
    }
}
