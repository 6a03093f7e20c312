/*
 * Gathers stateless helpers for the media code: clamping, sparse-array membership, zlib inflation
 * into a growable buffer, base-36 field keys, and a floor-style search over sorted longs. None of
 * the methods keeps state between calls, and inflate leaves its Inflater reset for the next use.
 */
package app.core;

import android.os.Build;
import android.util.SparseArray;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Small helpers of the media code.
 */
public final class MediaUtil {
    /** The device's model, as media workarounds name it. */
    public static final String deviceName = Build.DEVICE;
    /** The media library's name and version, as its threads and logs name it. */
    public static final String INFO = "media3/1.4.1";

    private MediaUtil() {
    }

    public static int constrainValue(int value, int min, int max) {
        // When min is above max the result is always min; otherwise value 15 with bounds 0 and 10
        // gives 10.
        return Math.max(min, Math.min(value, max));
    }

    public static boolean contains(SparseArray array, int key) {
        // indexOfKey returns a negative number for an absent key, so any non-negative index means
        // the key is present.
        return array.indexOfKey(key) >= 0;
    }

    /**
     * Inflates the zlib data left in input into output, growing output as needed. Returns false
     * when the data is not valid zlib.
     */
    public static boolean inflate(ParsableBytes input, ParsableBytes output, Inflater inflater) {
        // Having nothing left to read counts as a failure, not as an empty result.
        if (input.bytesLeft() <= 0) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            // Starts at twice the compressed size to cut down on regrowth; the buffer still
            // doubles below whenever it fills.
            output.data = new byte[input.bytesLeft() * 2];
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(output.data, outputSize, output.data.length - outputSize);
                // Only a finished stream counts as success, and output then takes the bytes
                // written so far as its data.
                if (inflater.finished()) {
                    output.resetData(outputSize, output.data);
                    return true;
                }
                // If the stream needs a dictionary or more input before its end, it cannot be
                // completed from the bytes given.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                // A full buffer doubles and keeps what was written, and the next pass continues at
                // outputSize.
                if (outputSize == output.data.length) {
                    output.data = java.util.Arrays.copyOf(output.data, output.data.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Runs on every exit path so the same Inflater can be passed to the next call.
            inflater.reset();
        }
    }

    /** The key under which a field of a bundled value is stored: its number in base 36. */
    public static String fieldKey(int field) {
        // For example, 35 gives "z" and 36 gives "10".
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /** An empty byte array and an empty long array, shared. */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * The index of the last element below value (at or below it when inclusive) in the sorted
     * array, or 0 when there is none; of equal elements the first is taken.
     */
    public static int binarySearch(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            // When the value is not found, binarySearch returns minus the insertion point minus
            // one, so this gives the insertion point minus one. In [10, 20, 20, 30] with value 25
            // the insertion point is 3, so index becomes 2.
            index = -(index + 2);
        } else {
            // When the value is found, this steps back to the first equal element, and
            // non-inclusive then takes the one before it: value 20 gives 1 when inclusive and 0
            // otherwise.
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        // A value below every element gives -1 here, which is clamped to 0; the array must be
        // sorted ascending.
        return Math.max(0, index);
    }
}
