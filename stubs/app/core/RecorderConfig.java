// Stand-in for the WAV recorder library that the API 30 recorder screen starts, which no registry
// serves: it opens WavRecorderActivity, which records 16-bit PCM from the microphone into a WAV
// file and answers the caller through onActivityResult.
package app.core;

import android.app.Activity;
import android.content.Intent;

/**
 * The settings of one recording, filled in by the caller, and {@link #start()}, which opens the
 * recorder screen for a result under {@link #REQUEST_CODE}.
 */
public final class RecorderConfig {
    public static final int REQUEST_CODE = 0;

    public final Activity activity;
    public String filePath;
    public int color;
    public AudioSourceKind source = AudioSourceKind.MIC;
    public ChannelLayout channel = ChannelLayout.STEREO;
    public SampleRate sampleRate = SampleRate.HZ_44100;
    public boolean autoStart;

    private RecorderConfig(Activity activity) {
        this.activity = activity;
    }

    public static RecorderConfig from(Activity activity) {
        return new RecorderConfig(activity);
    }

    /** Opens the recorder screen; the WAV file's path is filePath. */
    public void start() {
        if (filePath == null) {
            throw new IllegalStateException("No file to record into");
        }
        Intent intent = new Intent(activity, WavRecorderActivity.class);
        intent.putExtra(WavRecorderActivity.EXTRA_FILE_PATH, filePath);
        intent.putExtra(WavRecorderActivity.EXTRA_COLOR, color);
        intent.putExtra(WavRecorderActivity.EXTRA_SOURCE, source.name());
        intent.putExtra(WavRecorderActivity.EXTRA_CHANNEL, channel.name());
        intent.putExtra(WavRecorderActivity.EXTRA_SAMPLE_RATE, sampleRate.name());
        intent.putExtra(WavRecorderActivity.EXTRA_AUTO_START, autoStart);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
