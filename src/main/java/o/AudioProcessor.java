/*
 * Builds an MP4 in three stages on one worker thread. The picture is scaled, converted to YUV and
 * fed to an H.264 encoder as still frames; the audio, if any, is copied or transcoded to AAC; and
 * both sample lists are then written through a MediaMuxer. Every encoded sample is held in memory
 * until both track formats are known, because the muxer needs all its tracks before it starts.
 * Cancellation is cooperative: cancel() sets a volatile flag and interrupts the worker, and each
 * loop checks isCancelled(). Progress and the end result reach the StatusActionListener through a
 * main-looper Handler.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the status video: the status picture as an H.264 video of the given length, with the
 * song's first seconds as its AAC sound. The work runs on its own thread; the listener hears the
 * progress and the end on the main thread.
 */
public class AudioProcessor {
    private static final String VIDEO_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final String AUDIO_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * Ten frames per second, so each frame lasts 100 ms and a 15 s video has 150 frames.
     */
    private static final int FRAME_RATE = 10;
    /**
     * The longer side is scaled down to at most 1280 px; smaller pictures are never scaled up
     * because the scale is capped at 1.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Every dequeue waits up to 10 ms before the loop moves on to its next step.
     */
    private static final long TIMEOUT_US = 10000;

    /** How urgent the work is; it sets the thread's priority. */
    public enum Priority {
        LOW(Process.THREAD_PRIORITY_BACKGROUND),
        MEDIUM(Process.THREAD_PRIORITY_DEFAULT),
        HIGH(Process.THREAD_PRIORITY_DISPLAY);

        /**
         * This value is passed to Process.setThreadPriority on the worker; lower values are more
         * urgent on Android.
         */
        final int threadPriority;

        Priority(int threadPriority) {
            this.threadPriority = threadPriority;
        }
    }

    /** An encoded sample kept until the muxer starts. */
    private static final class Sample {
        final ByteBuffer data;
        final MediaCodec.BufferInfo info;

        Sample(ByteBuffer source, MediaCodec.BufferInfo sourceInfo) {
            // A copy is needed because the codec or extractor buffer is reused after release or
            // clear; the copy starts at 0, so info is rebuilt with offset 0.
            data = ByteBuffer.allocate(sourceInfo.size);
            // This moves the source's position and limit, and every caller releases or clears the
            // source right after.
            source.position(sourceInfo.offset);
            source.limit(sourceInfo.offset + sourceInfo.size);
            data.put(source);
            data.flip();
            info = new MediaCodec.BufferInfo();
            info.set(0, sourceInfo.size, sourceInfo.presentationTimeUs, sourceInfo.flags);
        }
    }

    private final StatusActionListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared between the caller's thread and the worker; volatile makes a cancel() from another
     * thread visible to the worker's checks.
     */
    private volatile boolean cancelled;
    /**
     * Only the latest worker is kept, and cancel() interrupts that one.
     */
    private Thread worker;

    private AudioProcessor(StatusActionListener listener) {
        this.listener = listener;
    }

    public static AudioProcessor create(Context context, StatusActionListener listener) {
        return new AudioProcessor(listener);
    }

    /** A silent video of the picture. */
    public void createVideo(String imagePath, String outputPath, int durationSeconds, Priority priority) {
        start(imagePath, null, outputPath, durationSeconds, priority);
    }

    /** A video of the picture with the audio's first seconds. */
    public void createVideoWithAudio(String imagePath, String audioPath, String outputPath, int durationSeconds,
            Priority priority) {
        start(imagePath, audioPath, outputPath, durationSeconds, priority);
    }

    /** Stops the running work; its unfinished file is deleted. */
    public void cancel() {
        cancelled = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    /** True once the calling worker's work is cancelled, even when a newer work has started since. */
    private boolean isCancelled() {
        return cancelled || Thread.currentThread().isInterrupted();
    }

    private void start(String imagePath, String audioPath, String outputPath, int durationSeconds, Priority priority) {
        // The flag is reset before the new worker starts, so an earlier cancel() does not stop
        // this run.
        cancelled = false;
        worker = new Thread(() -> {
            // Called inside the worker because setThreadPriority without a thread id changes the
            // calling thread.
            Process.setThreadPriority(priority.threadPriority);
            try {
                // A duration of zero or less is raised to one second, which is 10 frames.
                make(imagePath, audioPath, outputPath, Math.max(1, durationSeconds));
                // make() returns quietly when cancelled, so a cancelled run's file is removed here
                // and never reported.
                if (isCancelled()) {
                    new File(outputPath).delete();
                    return;
                }
                mainHandler.post(() -> listener.onStatusCreated(imagePath, outputPath));
            } catch (Exception | OutOfMemoryError e) {
                new File(outputPath).delete();
                if (!isCancelled()) {
                    // An exception may carry no message, so toString() keeps the failure text
                    // non-null.
                    String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    mainHandler.post(() -> listener.onStatusCreationFailed(message));
                }
            }
        }, "AudioProcessor");
        worker.start();
    }

    private void make(String imagePath, String audioPath, String outputPath, int durationSeconds) throws IOException {
        // A null from decodeFile becomes an IOException, which start() reports as a failure.
        Bitmap picture = BitmapFactory.decodeFile(imagePath);
        if (picture == null) {
            throw new IOException("The status picture could not be read: " + imagePath);
        }
        // Long arithmetic, so 30 s gives 30,000,000 µs; this is the audio cutoff.
        long durationUs = durationSeconds * 1000000L;
        List<Sample> audioSamples = new ArrayList<>();
        // The audio is encoded first, so a file without an audio track fails before any video work
        // is done.
        MediaFormat audioFormat = audioPath != null ? encodeAudio(audioPath, durationUs, audioSamples) : null;
        List<Sample> videoSamples = new ArrayList<>();
        MediaFormat videoFormat = encodeVideo(picture, durationSeconds, videoSamples);
        // Either encoder may stop early on cancel and return a null format, so no muxer is created
        // then.
        if (isCancelled()) {
            return;
        }
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int videoTrack = muxer.addTrack(videoFormat);
            // The value -1 is used only when there is no audio format, and audioSamples is then
            // empty, so it is never written to.
            int audioTrack = audioFormat != null ? muxer.addTrack(audioFormat) : -1;
            // All tracks must be added before start(), which is why the samples were buffered
            // until both formats were known.
            muxer.start();
            for (Sample sample : videoSamples) {
                muxer.writeSampleData(videoTrack, sample.data, sample.info);
            }
            for (Sample sample : audioSamples) {
                muxer.writeSampleData(audioTrack, sample.data, sample.info);
            }
            // stop() completes the MP4; release() in finally also runs when a write throws.
            muxer.stop();
        } finally {
            muxer.release();
        }
        // 100 is posted only here, after the file is complete; the frame loop reaches at most 98.
        mainHandler.post(() -> listener.onProcessingProgress(100));
    }

    /** Encodes the picture as still frames; the progress runs with the frames. */
    private MediaFormat encodeVideo(Bitmap picture, int durationSeconds, List<Sample> out) throws IOException {
        // Example: a 1080x1920 picture gives scale 1280/1920 ≈ 0.667 and a 720x1280 frame, while
        // an 800x600 picture keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(picture.getWidth(), picture.getHeight()));
        // Sides are rounded down to a multiple of 16, with at least 16, which keeps them even for
        // the half-size chroma planes: 1000 px becomes 992.
        int width = Math.max(16, Math.round(picture.getWidth() * scale) / 16 * 16);
        int height = Math.max(16, Math.round(picture.getHeight() * scale) / 16 * 16);
        Bitmap frame = Bitmap.createScaledBitmap(picture, width, height, true);
        // The picture is converted once, and the same planes are copied into every frame's input
        // image.
        byte[][] yuv = toYuv420(frame);
        MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
        // Flexible YUV420 lets the encoder pick its plane layout, and fillImage follows whatever
        // strides the Image reports.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(VIDEO_MIME);
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            // Example: 15 s gives frames 0 to 149, and input number 150 is the empty end-of-stream
            // buffer.
            int frames = durationSeconds * FRAME_RATE;
            int queued = 0;
            MediaFormat outputFormat = null;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean done = false;
            while (!done && !isCancelled()) {
                // Once queued passes frames, after the end marker, no more input is requested and
                // the loop only drains output.
                if (queued <= frames) {
                    int inputIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inputIndex >= 0) {
                        // Frame n is stamped n × 100,000 µs, so frame 149 sits at 14.9 s and the
                        // end marker at 15.0 s.
                        long ptsUs = queued * 1000000L / FRAME_RATE;
                        if (queued == frames) {
                            encoder.queueInputBuffer(inputIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            fillImage(encoder.getInputImage(inputIndex), yuv, width, height);
                            // The size is the byte count of a 4:2:0 frame, width × height × 3 / 2;
                            // a 720x1280 frame gives 1,382,400 bytes.
                            encoder.queueInputBuffer(inputIndex, 0, width * height * 3 / 2, ptsUs, 0);
                            // Progress runs from 0 to 98 over the frames; at queued 75 of 150 it
                            // is 49.
                            int progress = queued * 99 / frames;
                            mainHandler.post(() -> listener.onProcessingProgress(progress));
                        }
                        queued++;
                    }
                }
                int outputIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // This format carries the codec-specific data the muxer needs, which is why
                    // codec-config buffers are skipped below.
                    outputFormat = encoder.getOutputFormat();
                } else if (outputIndex >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        // The sample is copied before releaseOutputBuffer hands the buffer back to
                        // the encoder.
                        out.add(new Sample(encoder.getOutputBuffer(outputIndex), info));
                    }
                    done = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    encoder.releaseOutputBuffer(outputIndex, false);
                }
            }
            // When cancelled, a null format is returned instead, and make() checks isCancelled()
            // before using it.
            if (outputFormat == null && !isCancelled()) {
                throw new IOException("The video encoder gave no format");
            }
            return outputFormat;
        } finally {
            encoder.stop();
            encoder.release();
        }
    }

    /** The Y, U and V planes of the picture (BT.601, full chroma subsampled by two). */
    private static byte[][] toYuv420(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 4];
        byte[] v = new byte[width * height / 4];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = argb[row * width + col];
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                // Studio-range BT.601: black gives Y 16, and white gives (220 × 255 + 128) >> 8,
                // plus 16, which is 235.
                y[row * width + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma takes the top-left pixel of each 2x2 block rather than an average, so a
                // 720x1280 frame has 360x640 U and V samples.
                if (row % 2 == 0 && col % 2 == 0) {
                    // Position in the half-size plane: row 4, column 6 of a 720-wide frame maps to
                    // 2 × 360 + 3 = 723.
                    int index = (row / 2) * (width / 2) + col / 2;
                    // For grey (r = g = b) the colour terms cancel, and both U and V come out as
                    // 128.
                    u[index] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[index] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return new byte[][]{y, u, v};
    }

    private static int clamp(int value) {
        // Keeps the value in 0..255 before the byte cast; values above 127 become negative bytes
        // with the same bit pattern.
        return Math.max(0, Math.min(255, value));
    }

    /** Copies the planes into the encoder's input image, whatever its strides. */
    private static void fillImage(Image image, byte[][] yuv, int width, int height) {
        Image.Plane[] planes = image.getPlanes();
        for (int p = 0; p < 3; p++) {
            // Planes come in the order Y, U, V; a pixel stride of 2 means U and V are interleaved
            // in shared memory, and the absolute writes still hit each plane's own bytes.
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            int planeWidth = p == 0 ? width : width / 2;
            int planeHeight = p == 0 ? height : height / 2;
            byte[] source = yuv[p];
            for (int row = 0; row < planeHeight; row++) {
                for (int col = 0; col < planeWidth; col++) {
                    // An absolute put leaves the buffer position untouched, and a row stride wider
                    // than the plane skips the padding bytes.
                    buffer.put(row * rowStride + col * pixelStride, source[row * planeWidth + col]);
                }
            }
        }
    }

    /**
     * The audio's first part as AAC: copied as it is when it already is AAC, else decoded and
     * encoded again.
     */
    private MediaFormat encodeAudio(String audioPath, long durationUs, List<Sample> out) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(audioPath);
            int track = -1;
            // The first track whose MIME type begins with audio/ is used, so the sound of a video
            // file also works.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("The file has no audio: " + audioPath);
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            // AAC input is passed through without decoding, and its own track format, with its
            // codec data, goes to the muxer.
            if (AUDIO_MIME.equals(format.getString(MediaFormat.KEY_MIME))) {
                copySamples(extractor, durationUs, out);
                return format;
            }
            return transcode(extractor, format, durationUs, out);
        } finally {
            extractor.release();
        }
    }

    private void copySamples(MediaExtractor extractor, long durationUs, List<Sample> out) {
        // The buffer is reused for every sample: readSampleData fills it, Sample copies it, and
        // clear() resets it for the next read.
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!isCancelled()) {
            int size = extractor.readSampleData(buffer, 0);
            // The loop stops at the track's end or at the first sample past the cutoff; a sample
            // stamped exactly at durationUs is still kept.
            if (size < 0 || extractor.getSampleTime() > durationUs) {
                break;
            }
            info.set(0, size, extractor.getSampleTime(), MediaCodec.BUFFER_FLAG_KEY_FRAME);
            out.add(new Sample(buffer, info));
            buffer.clear();
            extractor.advance();
        }
    }

    private MediaFormat transcode(MediaExtractor extractor, MediaFormat inputFormat, long durationUs, List<Sample> out)
            throws IOException {
        // createDecoderByType throws an IOException when no decoder handles the source type, and
        // start() reports it.
        MediaCodec decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        MediaCodec encoder = null;
        EncodedAudio audioOut = new EncodedAudio(out);
        try {
            decoder.configure(inputFormat, null, null, 0);
            decoder.start();
            MediaCodec.BufferInfo decodedInfo = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            // The time stamp for the next PCM piece is counted from the amount of PCM fed, not
            // from the decoder's stamps.
            long pcmUs = 0;
            // These placeholders are overwritten from the decoder's output format before the
            // encoder is built or fed.
            int sampleRate = 44100;
            int channels = 2;
            while (!encoderDone && !isCancelled()) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                        if (size < 0 || extractor.getSampleTime() > durationUs) {
                            // The end of input is sent once the track ends or passes the cutoff,
                            // so only about durationUs of sound is decoded.
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int index = decoder.dequeueOutputBuffer(decodedInfo, TIMEOUT_US);
                    // The encoder is built lazily, because the PCM rate and channel count are
                    // known only from the decoder's output format, read on its first format change
                    // or else its first output buffer.
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || (index >= 0 && encoder == null)) {
                        MediaFormat pcmFormat = decoder.getOutputFormat();
                        sampleRate = pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        channels = pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        if (encoder == null) {
                            MediaFormat aac = MediaFormat.createAudioFormat(AUDIO_MIME, sampleRate, channels);
                            aac.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
                            aac.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                            aac.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1 << 16);
                            encoder = MediaCodec.createEncoderByType(AUDIO_MIME);
                            encoder.configure(aac, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                            encoder.start();
                        }
                    }
                    if (index >= 0) {
                        ByteBuffer pcm = decoder.getOutputBuffer(index);
                        // Narrowing the buffer to the decoded bytes makes feedEncoder's
                        // remaining() count only valid PCM.
                        pcm.position(decodedInfo.offset);
                        pcm.limit(decodedInfo.offset + decodedInfo.size);
                        boolean end = (decodedInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        pcmUs = feedEncoder(encoder, audioOut, pcm, pcmUs, sampleRate, channels, end);
                        decoder.releaseOutputBuffer(index, false);
                        // The decoder's end flag is passed on as end, so the encoder gets its own
                        // end marker through feedEncoder.
                        decoderDone = end;
                    }
                }
                if (encoder != null) {
                    // One drain runs per turn, and feedEncoder also drains while the encoder's
                    // inputs are full, so input buffers free up while PCM waits.
                    encoderDone = drain(encoder, audioOut);
                }
            }
            if (audioOut.format == null && !isCancelled()) {
                throw new IOException("The audio encoder gave no format");
            }
            return audioOut.format;
        } finally {
            decoder.stop();
            decoder.release();
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
        }
    }

    /** The AAC encoder's output: its samples and, once known, its format. */
    private static final class EncodedAudio {
        final List<Sample> samples;
        /**
         * One BufferInfo is reused by every drain() call; Sample copies its values, so reuse does
         * not affect the stored samples.
         */
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaFormat format;

        EncodedAudio(List<Sample> samples) {
            this.samples = samples;
        }
    }

    /** Takes one output buffer of the encoder, if one is ready; true at the end of the stream. */
    private static boolean drain(MediaCodec encoder, EncodedAudio audioOut) {
        MediaCodec.BufferInfo info = audioOut.info;
        // Negative codes other than a format change, such as try-again-later, return false.
        int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            audioOut.format = encoder.getOutputFormat();
        } else if (index >= 0) {
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                audioOut.samples.add(new Sample(encoder.getOutputBuffer(index), info));
            }
            encoder.releaseOutputBuffer(index, false);
            return (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        }
        return false;
    }

    /** Hands 16-bit PCM to the encoder in pieces that fit its buffers; returns the next time stamp. */
    private long feedEncoder(MediaCodec encoder, EncodedAudio audioOut, ByteBuffer pcm, long ptsUs, int sampleRate,
            int channels, boolean end) {
        boolean endSent = false;
        while (pcm.hasRemaining() && !isCancelled()) {
            int index = encoder.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                // Every input buffer is taken: the encoder's output is drained to free them.
                drain(encoder, audioOut);
                continue;
            }
            ByteBuffer input = encoder.getInputBuffer(index);
            int size = Math.min(input.remaining(), pcm.remaining());
            // A duplicate shares the bytes but has its own limit, so put() copies exactly size
            // bytes, and pcm's position is then moved by hand.
            ByteBuffer piece = pcm.duplicate();
            piece.limit(pcm.position() + size);
            input.put(piece);
            pcm.position(pcm.position() + size);
            // The end flag goes only on the piece that empties the decoder's last buffer.
            endSent = end && !pcm.hasRemaining();
            encoder.queueInputBuffer(index, 0, size, ptsUs, endSent ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            // 16-bit PCM uses 2 bytes per channel: 4096 bytes of stereo at 44100 Hz is 1024
            // frames, which adds 1,024,000,000 / 44100 = 23,219 µs.
            ptsUs += size / (2L * channels) * 1000000L / sampleRate;
        }
        // An empty last decoder buffer skips the first loop, so the end marker is sent here as an
        // empty buffer, draining while all inputs are taken.
        while (end && !endSent && !isCancelled()) {
            int index = encoder.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                drain(encoder, audioOut);
            } else {
                encoder.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                endSent = true;
            }
        }
        return ptsUs;
    }
}
