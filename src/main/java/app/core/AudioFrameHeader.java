/*
 * Computes MPEG layer III frame lengths from a 32-bit header, using the standard bitrate and
 * sample-rate tables.
 */
package app.core;

/** MPEG audio frame headers. */
public final class AudioFrameHeader {
    private static final int[] BITRATES_V1_L3 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2_L3 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private AudioFrameHeader() {
    }

    /**
     * The frame size in bytes of the layer III frame that starts with this header, or -1 when the
     * header is not a valid one.
     */
    public static int getFrameSize(int header) {
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int rateIndex = (header >>> 10) & 3;
        // Version code 1 is reserved and layer code 1 means layer III. Bitrate indexes 0 and 15
        // and rate index 3 cannot be used, so each of these gives -1.
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES[rateIndex];
        if (version == 2) {
            sampleRate /= 2;
        } else if (version == 0) {
            sampleRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        if (version == 3) {
            // An MPEG-1 example: for 0xFFFB9064, bitrate index 9 gives 128 and rate index 0 gives
            // 44100, so 144000*128/44100 = 417 bytes with no padding.
            return 144000 * BITRATES_V1_L3[bitrateIndex] / sampleRate + padding;
        }
        return 72000 * BITRATES_V2_L3[bitrateIndex] / sampleRate + padding;
    }
}
