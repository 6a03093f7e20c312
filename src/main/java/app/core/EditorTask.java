/*
 * Saves a time range of an audio file on a background thread and reports back on the main thread.
 * run works out the microsecond range, and copyRange picks the first audio track and copies its
 * samples in one of three ways chosen by MIME type. Every dialog and screen call is posted to the
 * main looper. A failure or an interruption deletes the partial output, and only a failure that
 * did not come from an interruption shows an error.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The thread that saves the chosen range of a waveform screen's audio as a new file, by variant:
 * 0 for {@link AudioEditorFragment}, 1 for {@link WaveformEditFragment}. The range's samples are
 * copied without re-encoding: MP3 frames straight into the file, WAV samples under a new header,
 * other formats through an MP4 muxer. On success the progress dialog closes, the screen is
 * dismissed and the host EditStatusActivity opens the new file; on failure the screen shows its
 * error. Interrupting the thread (the dialog's cancel button) stops it and deletes the file.
 */
public final class EditorTask extends Thread {

    /** The screen that started the save. */
    public final Object fragment;
    /** The same screen, under the name that the bottom sheet's error messages read. */
    public final Object sheet;
    public final String outputPath;
    public final double durationSeconds;
    public final double startSeconds;
    public final int variant;
    /**
     * Dialogs and fragments may be touched only on the main thread, so every such call goes
     * through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The range is given in frames and in seconds; the seconds are used. The recording flag, the
     * track details (for variant 0 the format, sample rate, channels and bitrate) and the total
     * length are taken but not written, as the copied samples keep their own format.
     */
    public EditorTask(Object fragment, String outputPath, int startFrame, int endFrame, double durationSeconds,
            double startSeconds, boolean isRecording, String details, int detail1, int detail2, int detail3,
            double extraSeconds, int variant) {
        this.fragment = fragment;
        this.sheet = fragment;
        this.outputPath = outputPath;
        this.durationSeconds = durationSeconds;
        this.startSeconds = startSeconds;
        this.variant = variant;
    }

    @Override
    public void run() {
        // Any variant other than 0 is cast to WaveformEditFragment.
        String source = variant == 0 ? ((AudioEditorFragment) fragment).audioPath
                : ((WaveformEditFragment) fragment).audioPath;
        try {
            if (outputPath == null) {
                throw new IOException("No free file name to save to");
            }
            // Seconds become microseconds, truncated. For example, a start of 1.5 s and a duration
            // of 2 s give the range from 1,500,000 to 3,500,000 µs.
            long startUs = (long) (startSeconds * 1000000);
            copyRange(source, startUs, startUs + (long) (durationSeconds * 1000000));
        } catch (Exception e) {
            // A partly written file is removed so that no truncated audio is left behind.
            if (outputPath != null) {
                new File(outputPath).delete();
            }
            // When the thread was interrupted, no error is shown; control falls through to the
            // interruption branch, which dismisses the dialog.
            if (!isInterrupted()) {
                String message = e.getMessage() == null ? e.toString() : e.getMessage();
                handler.post(() -> showError(message));
                return;
            }
        }
        if (isInterrupted()) {
            if (outputPath != null) {
                new File(outputPath).delete();
            }
            handler.post(() -> progressDialog().dismiss());
            return;
        }
        // On success the dialog closes first, then the screen is dismissed, then the host gets
        // both the source path and the new file.
        handler.post(() -> {
            progressDialog().dismiss();
            EditStatusActivity host = (EditStatusActivity) (variant == 0 ? ((AudioEditorFragment) fragment).host
                    : ((WaveformEditFragment) fragment).host);
            ((DialogBase) fragment).dismissInternal(false, false);
            if (host != null) {
                host.onAudioTrimmed(source, outputPath);
            }
        });
    }

    private ProgressDialog2 progressDialog() {
        return variant == 0 ? ((AudioEditorFragment) fragment).progressDialog
                : ((WaveformEditFragment) fragment).progressDialog;
    }

    private void showError(String message) {
        progressDialog().dismiss();
        if (variant == 0) {
            // Variant 0 shows its error through DispatchRunnable2 kind 9, while variant 1 uses the
            // fragment's own error method.
            new DispatchRunnable2(message, 9, this).run();
        } else {
            WaveformEditFragment.showErrorMessage((WaveformEditFragment) fragment, message);
        }
    }

    /** Copies the samples of the source's audio track from startUs up to endUs into outputPath. */
    private void copyRange(String source, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        RandomAccessFile out = null;
        try {
            extractor.setDataSource(source);
            MediaFormat format = null;
            // The loop stops at the first track whose MIME type starts with audio/, and only that
            // track is selected.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                }
            }
            if (format == null) {
                throw new IOException("No audio track in " + source);
            }
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Raw audio is treated as 16-bit PCM and cut by byte offset, since it has no frames to
            // seek between.
            boolean wav = "audio/raw".equals(mime);
            int track = 0;
            // MP3 is written as its frames one after another, with no container, so the copied
            // frames form a playable MP3 stream.
            if (wav || "audio/mpeg".equals(mime)) {
                out = new RandomAccessFile(outputPath, "rw");
                // RandomAccessFile in rw mode does not empty an existing file, so it is truncated
                // here first.
                out.setLength(0);
                if (wav) {
                    // Room for the header, written once the data's length is known.
                    out.write(new byte[44]);
                }
            } else {
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                track = muxer.addTrack(format);
                muxer.start();
            }
            // Raw samples are cut at the range's byte offsets, in whole sample frames, from the start.
            long frameBytes = 2L * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            long bytesPerSecond = frameBytes * format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // The product is taken before dividing, to keep precision. For example, at stereo
            // 44100 Hz a frame is 4 bytes and a second is 176400 bytes, so 1,500,000 µs gives
            // 264600, which is already a multiple of 4.
            long startByte = startUs * bytesPerSecond / 1000000 / frameBytes * frameBytes;
            long endByte = endUs * bytesPerSecond / 1000000 / frameBytes * frameBytes;
            long readBytes = 0;
            if (!wav) {
                // Compressed audio seeks to the nearest sync sample, which can lie before the
                // start. Raw audio is instead read from the beginning, counting bytes.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!isInterrupted()) {
                int size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // The loop ends at the end of the stream or at the first sample whose time reaches
                // the range's end.
                if (size < 0 || time >= endUs) {
                    break;
                }
                if (wav) {
                    // Only the overlap of this chunk with the byte range is written. For example,
                    // with readBytes 262144, a size of 4096 and startByte 264600, writing starts
                    // 2456 bytes into the chunk.
                    long from = Math.max(readBytes, startByte);
                    long to = Math.min(readBytes + size, endByte);
                    if (to > from) {
                        out.write(buffer.array(), buffer.arrayOffset() + (int) (from - readBytes), (int) (to - from));
                    }
                    readBytes += size;
                } else if (out != null) {
                    out.write(buffer.array(), buffer.arrayOffset(), size);
                } else {
                    // Timestamps are shifted to start at zero, and clamped to 0 because the sync
                    // seek may land before startUs.
                    info.set(0, size, Math.max(0, time - startUs), extractor.getSampleFlags());
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // The header can be written only now, because its sizes depend on how much data was
            // written.
            if (wav) {
                writeWavHeader(out, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                        format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
            }
        } finally {
            extractor.release();
            if (out != null) {
                out.close();
            }
            if (muxer != null) {
                muxer.stop();
                muxer.release();
            }
        }
    }

    /** A 16-bit PCM WAV header at the file's start, for the data that follows it. */
    private static void writeWavHeader(RandomAccessFile out, int channels, int sampleRate) throws IOException {
        // Everything after the 44 header bytes reserved earlier counts as data, and the RIFF size
        // is that length plus 36.
        int dataLength = (int) out.length() - 44;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        // The header overwrites the placeholder zeros at the start, leaving the data after it in
        // place.
        out.seek(0);
        out.write(header.array());
    }
}
