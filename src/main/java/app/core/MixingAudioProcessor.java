/*
 * Audio processor that remixes channels with a matrix chosen by input channel count. configure
 * checks the format and derives the output format from the matrix; queueInput then mixes every
 * whole input frame into an output buffer sized for the output format. The matrices live in a
 * sparse array keyed by channel count, and configure throws when no matrix exists for the input.
 */
package app.core;

import android.util.SparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MixingAudioProcessor extends AudioProcessorBase {
    public final SparseArray mixingMatrices = new SparseArray();

    @Override
    public final AudioFormat configure(AudioFormat audioFormat) throws AudioProcessingException {
        if (!MediaUtils2.isMixableFormat(audioFormat)) {
            throw new AudioProcessingException(audioFormat);
        }
        ChannelMatrix mixingMatrix = (ChannelMatrix) this.mixingMatrices.get(audioFormat.channelCount);
        if (mixingMatrix == null) {
            throw new AudioProcessingException("No mixing matrix for input channel count", audioFormat);
        }
        if (mixingMatrix.passThrough) {
            return AudioFormat.NOT_SET;
        }
        // Sample rate and encoding are kept and only the channel count changes. For example, a
        // 6-channel input with a 2-output matrix gives a 2-channel format.
        return new AudioFormat(audioFormat.sampleRate, mixingMatrix.outputChannelCount, audioFormat.encoding);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        ChannelMatrix mixingMatrix = (ChannelMatrix) this.mixingMatrices.get(this.inputFormat.channelCount);
        // getClass throws a NullPointerException if no matrix exists for the current input channel
        // count.
        mixingMatrix.getClass();
        int remaining = inputBuffer.remaining();
        AudioFormat audioFormat = this.inputFormat;
        // Integer division drops any trailing partial frame. For example, 10 bytes at 4 bytes per
        // frame give 2 frames, and the output buffer is sized for those 2 frames only.
        int frameCount = remaining / audioFormat.bytesPerFrame;
        ByteBuffer outputBuffer = getOutputBuffer(this.outputFormat.bytesPerFrame * frameCount);
        MediaUtils2.mixChannels(inputBuffer, this.inputFormat, outputBuffer, this.outputFormat, mixingMatrix, frameCount, false);
        ((Buffer) outputBuffer).flip();
    }
}
