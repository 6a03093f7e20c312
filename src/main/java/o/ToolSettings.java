/*
 * Holds the tool bar's two settings from the moment an AudioInfoEvent arrives until they are read.
 * Until apply runs, the watermark sits at the end and the audio tool is on.
 */
package o;

/**
 * The tool bar's configuration: where the watermark tool sits and whether the audio tool is on.
 */
public class ToolSettings {
    private ToolsAdapter.WatermarkPosition watermarkPosition = ToolsAdapter.WatermarkPosition.WATERMARK_END;
    private boolean audioToolEnabled = true;

    public ToolsAdapter.WatermarkPosition getWatermarkPosition() {
        return watermarkPosition;
    }

    public boolean isAudioToolEnabled() {
        return audioToolEnabled;
    }

    /** Takes the configuration the editor received. */
    public void apply(AudioInfoEvent event) {
        watermarkPosition = event.getWatermarkPosition();
        audioToolEnabled = event.isAudioToolEnabled();
    }
}
