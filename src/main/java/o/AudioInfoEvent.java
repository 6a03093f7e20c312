/*
 * An immutable value passed to AdListener.onAudioInfoLoaded; AdConfigurator always builds it with
 * the watermark at the end and the audio tool on.
 */
package o;

/**
 * The tool configuration the editor received: where the watermark tool sits, and whether the audio
 * tool is on.
 */
public class AudioInfoEvent {
    /**
     * Both fields are set once in the constructor and have no setters, so a listener can keep the
     * event without it changing.
     */
    private final ToolsAdapter.WatermarkPosition watermarkPosition;
    private final boolean audioToolEnabled;

    public AudioInfoEvent(ToolsAdapter.WatermarkPosition watermarkPosition, boolean audioToolEnabled) {
        this.watermarkPosition = watermarkPosition;
        this.audioToolEnabled = audioToolEnabled;
    }

    public ToolsAdapter.WatermarkPosition getWatermarkPosition() {
        return watermarkPosition;
    }

    public boolean isAudioToolEnabled() {
        return audioToolEnabled;
    }
}
