// Stand-in for the recorder screen of the WAV recorder library, which no registry serves: it
// records 16-bit PCM from the platform's AudioRecord into the WAV file that RecorderConfig names.
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records one take into a WAV file. Record starts (or, with auto start, the screen starts it),
 * Done stops and answers RESULT_OK, and Back stops, deletes the file and answers RESULT_CANCELED.
 */
public final class WavRecorderActivity extends Activity {
    public static final String EXTRA_FILE_PATH = "app.core.recorder.FILE_PATH";
    public static final String EXTRA_COLOR = "app.core.recorder.COLOR";
    public static final String EXTRA_SOURCE = "app.core.recorder.SOURCE";
    public static final String EXTRA_CHANNEL = "app.core.recorder.CHANNEL";
    public static final String EXTRA_SAMPLE_RATE = "app.core.recorder.SAMPLE_RATE";
    public static final String EXTRA_AUTO_START = "app.core.recorder.AUTO_START";
    public static final int WAV_HEADER_SIZE = 44;

    public String filePath;
    public AudioSourceKind source;
    public ChannelLayout channel;
    public SampleRate sampleRate;
    public TextView statusText;
    public Button recordButton;
    public AudioRecord audioRecord;
    public Thread writer;
    public volatile boolean recording;
    public IOException writeError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        source = AudioSourceKind.valueOf(getIntent().getStringExtra(EXTRA_SOURCE));
        channel = ChannelLayout.valueOf(getIntent().getStringExtra(EXTRA_CHANNEL));
        sampleRate = SampleRate.valueOf(getIntent().getStringExtra(EXTRA_SAMPLE_RATE));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(getIntent().getIntExtra(EXTRA_COLOR, Color.BLACK));
        statusText = new TextView(this);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(20);
        recordButton = new Button(this);
        recordButton.setText(R.string.audio_record_section);
        recordButton.setOnClickListener(v -> startRecording());
        Button doneButton = new Button(this);
        doneButton.setText(R.string.recording_done);
        doneButton.setOnClickListener(v -> finishWith(RESULT_OK));
        root.addView(statusText);
        root.addView(recordButton);
        root.addView(doneButton);
        setContentView(root);

        if (getIntent().getBooleanExtra(EXTRA_AUTO_START, false)) {
            startRecording();
        }
    }

    /** Starts recording once; a second start is ignored. */
    public void startRecording() {
        if (recording) {
            return;
        }
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate.hz, channel.channelMask, encoding);
        int bufferSize = Math.max(minBuffer, 4096);
        AudioRecord record = new AudioRecord(source.source, sampleRate.hz, channel.channelMask, encoding, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            statusText.setText(R.string.mic_unavailable);
            return;
        }
        audioRecord = record;
        record.startRecording();
        recording = true;
        recordButton.setEnabled(false);
        statusText.setText(R.string.recording_status_recording);
        writer = new Thread(() -> writeSamples(record, bufferSize), "wav-recorder");
        writer.start();
    }

    /** Writes what the recorder reads until recording stops, then the WAV header. */
    public void writeSamples(AudioRecord record, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile out = new RandomAccessFile(filePath, "rw")) {
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
            long dataLength = 0;
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                } else if (read < 0) {
                    break;
                }
            }
            out.seek(0);
            out.write(wavHeader(sampleRate.hz, channel.count, dataLength));
        } catch (IOException e) {
            writeError = e;
        }
    }

    /** The 44-byte header of a 16-bit PCM WAV file with dataLength bytes of samples. */
    public static byte[] wavHeader(int sampleRate, int channels, long dataLength) {
        int byteRate = sampleRate * channels * 2;
        byte[] header = new byte[WAV_HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putLittleEndian(header, 4, 36 + dataLength, 4);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putLittleEndian(header, 16, 16, 4);
        putLittleEndian(header, 20, 1, 2);
        putLittleEndian(header, 22, channels, 2);
        putLittleEndian(header, 24, sampleRate, 4);
        putLittleEndian(header, 28, byteRate, 4);
        putLittleEndian(header, 32, channels * 2, 2);
        putLittleEndian(header, 34, 16, 2);
        putAscii(header, 36, "data");
        putLittleEndian(header, 40, dataLength, 4);
        return header;
    }

    private static void putAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putLittleEndian(byte[] target, int offset, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /** Stops the recorder and waits for the file to be complete. */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    /** Ends the screen; a take that was never started or failed to write answers RESULT_CANCELED. */
    public void finishWith(int resultCode) {
        boolean recorded = writer != null;
        stopRecording();
        if (resultCode != RESULT_OK || !recorded || writeError != null) {
            new File(filePath).delete();
            resultCode = RESULT_CANCELED;
        }
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        super.onDestroy();
    }
}
