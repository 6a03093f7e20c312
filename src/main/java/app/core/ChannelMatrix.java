/*
 * Stores a row-major mixing matrix with one row per input channel. At construction it works out
 * once whether the matrix is the identity, so callers can skip mixing when passThrough is set.
 */
package app.core;

/**
 * The coefficients that mix input channels into output channels: the weight of input i in output o
 * is {@code coefficients[i * outputChannelCount + o]}. A square matrix with ones on its diagonal and
 * zeros elsewhere passes the channels through unchanged.
 */
public final class ChannelMatrix {
    public final int inputChannelCount;
    public final int outputChannelCount;
    public final float[] coefficients;
    public final boolean passThrough;

    public ChannelMatrix(int inputChannelCount, int outputChannelCount, float[] coefficients) {
        // A 2-in, 3-out matrix needs exactly 6 coefficients; any other length is refused before a
        // field is set.
        if (coefficients.length != inputChannelCount * outputChannelCount) {
            throw new IllegalArgumentException("Coefficient array length is invalid.");
        }
        this.inputChannelCount = inputChannelCount;
        this.outputChannelCount = outputChannelCount;
        // The array is kept as given, not copied, so later writes to it change the mix but leave
        // passThrough as it was computed.
        this.coefficients = coefficients;
        boolean identity = inputChannelCount == outputChannelCount;
        // The loop stops at the first mismatch; when the counts differ it never runs and identity
        // stays false. A 0 by 0 matrix counts as pass-through.
        for (int index = 0; identity && index < coefficients.length; index++) {
            int in = index / outputChannelCount;
            int out = index % outputChannelCount;
            // For 2 by 2, index 3 gives in 1, out 1 and must hold 1.0; index 1 gives in 0, out 1
            // and must hold 0.0.
            identity = coefficients[index] == (in == out ? 1.0F : 0.0F);
        }
        this.passThrough = identity;
    }
}
