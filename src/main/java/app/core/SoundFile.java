/*
 * Decodes an audio file to PCM and reduces it to one gain per frame. create first checks the
 * extension against SUPPORTED_EXTENSIONS. decode then picks the first audio track and feeds its
 * compressed samples through a MediaCodec decoder. Each decoded buffer goes to a GainAccumulator,
 * which keeps every sample and closes a frame every SAMPLES_PER_FRAME samples per channel.
 * frameGains, numFrames and samples are filled only after a decode that runs to the end of the
 * stream.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Locale;

/**
 * An audio file decoded into waveform data: the platform's MediaExtractor and MediaCodec decode it
 * to 16-bit PCM, which is kept for playback, and every frame of {@link #SAMPLES_PER_FRAME} samples a channel becomes one gain,
 * the root mean square of its samples. The waveform views and the waveform cache draw from these
 * gains.
 */
public class SoundFile {

    /** Samples a channel in one frame of {@link #frameGains}. */
    public static final int SAMPLES_PER_FRAME = 1024;

    /** Extensions that {@link #create} accepts. */
    public static final String[] SUPPORTED_EXTENSIONS = {
            "mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg", "opus", "flac", "mp4"};

    /** Told of the decode's progress; returning false cancels it. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    public String fileType;
    public int sampleRate;
    public int channels;
    public int avgBitrateKbps;
    public int numFrames;
    public int[] frameGains;
    public long fileSize;
    /** The decoded 16-bit samples, channels interleaved, for playing the file back. */
    public ShortBuffer samples;

    /**
     * Decodes the file at path. Returns null when the extension is not supported, the file holds
     * no audio track, or the listener cancels; an unreadable file throws UncheckedIOException.
     */
    public static SoundFile create(String path, String extension, ProgressListener listener) {
        // Lower-casing and dropping one leading dot make "MP3", ".mp3" and "mp3" all match; a null
        // extension becomes empty and matches nothing.
        String ext = extension == null ? "" : extension.toLowerCase(Locale.US);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        boolean supported = false;
        for (String candidate : SUPPORTED_EXTENSIONS) {
            supported |= candidate.equals(ext);
        }
        if (!supported) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        // fileType is the normalised extension in upper case, for example MP3, with no dot.
        soundFile.fileType = ext.toUpperCase(Locale.US);
        try {
            // An IOException from the extractor or codec is rethrown unchecked, so an unreadable
            // file gives an exception rather than null.
            return soundFile.decode(new File(path), listener) ? soundFile : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills the fields from the file; false when there is no audio track or it was cancelled. */
    public boolean decode(File file, ProgressListener listener) throws IOException {
        // fileSize is both the denominator of the progress fraction and the numerator of the
        // bitrate.
        fileSize = file.length();
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getPath());
        MediaFormat format = null;
        // Only the first track whose MIME type starts with audio/ is selected and the rest are
        // skipped, so for an mp4 only the sound is decoded.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            // Released here because the finally block below is only reached once the decode loop
            // is entered.
            extractor.release();
            return false;
        }
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // The container may not state a duration; 0 then makes the bitrate fall back to an
        // estimate from the decoded frame count.
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0L;

        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        // Sized by the container's channel count; an output format change below replaces that
        // count.
        GainAccumulator gains = new GainAccumulator(channels);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean cancelled = false;
        long readBytes = 0;
        try {
            while (!cancelled) {
                if (!inputDone) {
                    // Waits up to 10 ms for a free input slot, since the timeout is in
                    // microseconds. A negative index means none is free yet, and the loop tries
                    // again after polling output.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(input, 0);
                        // A negative size means the track has no more samples. An empty buffer
                        // flagged end of stream tells the decoder to flush, and no further input
                        // is queued.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            readBytes += size;
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                            // Progress is compressed bytes read over the file size, capped at 1;
                            // for example, 250000 of 1000000 bytes reports 0.25. A false answer
                            // ends the loop at its next check, after one more output poll.
                            if (listener != null && fileSize > 0) {
                                cancelled = !listener.reportProgress(Math.min(1.0, readBytes / (double) fileSize));
                            }
                        }
                    }
                }
                // Output is polled on every pass, even while input is still going in, so decoded
                // buffers are drained alongside input.
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    if (info.size > 0) {
                        ByteBuffer output = codec.getOutputBuffer(outIndex);
                        // Position and limit bound the valid bytes. slice then starts the short
                        // view at info.offset, read as 16-bit little-endian PCM.
                        output.position(info.offset);
                        output.limit(info.offset + info.size);
                        gains.add(output.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer());
                    }
                    // Every output buffer, empty or not, is handed back so the decoder can reuse
                    // it.
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends without cancelling only when the decoder flags end of stream
                    // on an output buffer.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    gains.channels = channels;
                }
            }
        } finally {
            // Runs whether the loop ends, is cancelled or throws, releasing the codec and then the
            // extractor.
            codec.stop();
            codec.release();
            extractor.release();
        }
        if (cancelled) {
            return false;
        }
        frameGains = gains.finish();
        numFrames = frameGains.length;
        // samples wraps the accumulator's array without copying it, limited to the pcmCount
        // samples actually written.
        samples = ShortBuffer.wrap(gains.pcm, 0, gains.pcmCount).slice();
        if (durationUs > 0) {
            // Bits over microseconds, times 1000, gives kbps: 1000000 bytes over 60000000 µs gives
            // 8000000000 / 60000000 = 133.
            avgBitrateKbps = (int) (fileSize * 8 * 1000 / durationUs);
        } else if (numFrames > 0) {
            // Without a duration, numFrames times SAMPLES_PER_FRAME over sampleRate estimates the
            // seconds. For example, 1000000 bytes, 44100 Hz and 2584 frames give 352800000000 /
            // 2646016000 = 133. With neither a duration nor any frames the bitrate stays 0.
            avgBitrateKbps = (int) (fileSize * 8 * sampleRate / ((long) numFrames * SAMPLES_PER_FRAME * 1000));
        }
        return true;
    }

    /** Sums squared samples frame by frame into gains. */
    static final class GainAccumulator {
        int channels;
        /**
         * gains holds count closed frame gains and grows by doubling. sum and samples belong to
         * the frame still open. pcm holds pcmCount decoded samples.
         */
        int[] gains = new int[1024];
        int count;
        double sum;
        int samples;
        short[] pcm = new short[1 << 16];
        int pcmCount;

        GainAccumulator(int channels) {
            // Raised to at least 1, so frames are at least SAMPLES_PER_FRAME samples long until an
            // output format change sets channels again.
            this.channels = Math.max(1, channels);
        }

        void add(ShortBuffer pcm) {
            // Grows once per buffer, to the larger of what is needed and double the current size.
            // With 65000 of 65536 slots used and 4096 samples arriving, it grows to 131072.
            int needed = pcmCount + pcm.remaining();
            if (needed > this.pcm.length) {
                short[] grown = new short[Math.max(needed, this.pcm.length * 2)];
                System.arraycopy(this.pcm, 0, grown, 0, pcmCount);
                this.pcm = grown;
            }
            while (pcm.hasRemaining()) {
                short sample = pcm.get();
                this.pcm[pcmCount++] = sample;
                double value = sample;
                sum += value * value;
                samples++;
                // A frame closes after SAMPLES_PER_FRAME samples of all channels together (2048
                // for stereo), so its gain mixes every channel.
                if (samples >= SAMPLES_PER_FRAME * channels) {
                    close();
                }
            }
        }

        void close() {
            if (count == gains.length) {
                int[] grown = new int[gains.length * 2];
                System.arraycopy(gains, 0, grown, 0, count);
                gains = grown;
            }
            // The gain is the root mean square truncated to an int; samples all of magnitude 1000
            // give 1000.
            gains[count++] = (int) Math.sqrt(sum / samples);
            sum = 0;
            samples = 0;
        }

        int[] finish() {
            // A last, partly filled frame still yields a gain averaged over the samples it holds;
            // with no open samples, no frame is added.
            if (samples > 0) {
                close();
            }
            // Trimmed to count, so the array's length is the frame count.
            int[] result = new int[count];
            System.arraycopy(gains, 0, result, 0, count);
            return result;
        }
    }

    public String getFormat() {
        return fileType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitrate() {
        return avgBitrateKbps;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }
}
