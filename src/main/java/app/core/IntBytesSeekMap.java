/*
 * Seek map that passes all its settings to SeekMap2 and adds a big-endian int reader.
 */
package app.core;

public final class IntBytesSeekMap extends SeekMap2 {
  /**
   * Reads four bytes starting at i; for example, 00 00 01 02 gives 258. Masking with 255 stops
   * sign extension.
   */
  public static int readBigEndianInt(int i, byte[] bytes) {
    return (bytes[i] & 255) << 24 | (bytes[i + 1] & 255) << 16 | (bytes[i + 2] & 255) << 8 | (bytes[i + 3] & 255);
  }

  public IntBytesSeekMap(SeekParams seekParams, SeekSource seekSource, long durationUs, long floorTimeUs, long ceilingTimeUs, long floorPosition, long ceilingPosition, int rangeSize) {
    super(seekParams, seekSource, durationUs, floorTimeUs, ceilingTimeUs, floorPosition, ceilingPosition, rangeSize);
  }
}
