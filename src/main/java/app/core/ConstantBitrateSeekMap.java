package app.core;

import androidx.media3.common.C;

/**
 * Seek map for streams that have a constant bitrate.
 */
public final class ConstantBitrateSeekMap implements SeekTable, StreamSeeker  {
  /**
   * @param inputLength The length of the stream in bytes, or -1 if unknown.
   * @param firstFrameBytePosition The byte position of the first payload byte in the stream.
   * @param bitrate The stream's bitrate in bits per second.
   * @param frameSize The size of each frame in the stream, or -1 if unknown.
   * @param enableSeeking Whether seeking is supported when the length is unknown.
   * @param isVbr Whether the source is variable bitrate.
   */
  public ConstantBitrateSeekMap(
      long inputLength,
      long firstFrameBytePosition,
      int bitrate,
      int frameSize,
      boolean enableSeeking,
      boolean isVbr) {
    this.inputLength = inputLength;
    dataStart = firstFrameBytePosition;
    // An unknown frame size falls back to 1, so seek positions snap to single bytes and the
    // division by blockSize is defined.
    blockSize = frameSize == -1 ? 1 : frameSize;
    this.bitrate = bitrate;
    allowSeeking = enableSeeking;
    this.isLive = isVbr;

    if (inputLength == -1L) {
      dataSize = -1L;
      // Unknown duration.
      durationUs = C.TIME_UNSET;
    } else {
      dataSize = inputLength - firstFrameBytePosition;
      // Negative sizes are clamped to 0, and the bitrate must be nonzero. For example, 1,000,000
      // bytes at 128,000 bps gives 1,000,000 * 8,000,000 / 128,000 = 62,500,000 us.
      durationUs = Math.max(0L, dataSize) * 8000000L / bitrate;
    }
    firstFramePosition = firstFrameBytePosition;
    averageBitrate = bitrate;
    this.frameSize = frameSize;
    seekingEnabled = enableSeeking;
    length = inputLength == -1L ? -1L : inputLength;
  }

    public final long inputLength;
    public final long dataStart;
    public final int blockSize;
    public final int bitrate;
    public final boolean allowSeeking;
    public final boolean isLive;
    public final long dataSize;
    public final long durationUs;
    public final long firstFramePosition;
    public final int averageBitrate;
    public final int frameSize;
    public final boolean seekingEnabled;
    public final long length;


    @Override
    public final long getLength() {
        return length;
    }

    @Override
    public final boolean isSeekable() {
    return dataSize != -1L || allowSeeking;
  }

  @Override
  public final boolean isLive() {
    return isLive;
  }

  @Override
  public final SeekPointPair getSeekPoints(long timeUs) {

    // With an unknown length and no seeking allowed, every seek resolves to the first frame at
    // time 0.
    if (dataSize == -1L && !allowSeeking) {
      SeekPosition seekPoint = new SeekPosition(/* timeUs= */ 0L, /* position= */ dataStart);
      return new SeekPointPair(seekPoint, seekPoint);
    }

    // For example, 128,000 bps at 2,000,000 us gives 32,000 bytes. timeUs is a long, so the
    // product is computed in long.
    long approxBytePosition = bitrate * timeUs / 8000000L;
    // Constrain to nearest preceding frame offset.
    approxBytePosition = (approxBytePosition / blockSize) * blockSize;
    if (dataSize != -1L) {
      // Keeps the seek at least one whole frame before the end of the data.
      approxBytePosition = Math.min(approxBytePosition,
                  dataSize - blockSize);
    }
    approxBytePosition = Math.max(approxBytePosition, 0L);
    long seekPosition = dataStart + approxBytePosition;

      long seekTimeUs = Math.max(0L, seekPosition - dataStart);
      seekTimeUs = seekTimeUs * 8000000L / this.bitrate;

      SeekPosition seekPoint = new SeekPosition(seekTimeUs, seekPosition);
    // When the snapped point lies before the target and a next frame starts inside the stream,
    // that frame is offered as a second candidate.
    if (dataSize != -1L && seekTimeUs < timeUs) {
        long secondSeekPosition = seekPosition + blockSize;
      if (secondSeekPosition < inputLength) {
          long secondSeekTimeUs = Math.max(0L, secondSeekPosition - dataStart);
          secondSeekTimeUs = secondSeekTimeUs * 8000000L / bitrate;
        SeekPosition secondSeekPoint = new SeekPosition(secondSeekTimeUs, secondSeekPosition);
        return new SeekPointPair(seekPoint, secondSeekPoint);
      }
    }
    return new SeekPointPair(seekPoint, seekPoint);
  }

  @Override
  public final long getTimeUs(long position) {
    // Positions before the data start map to time 0.
    long totalSize = Math.max(0L, position - dataStart);
    return totalSize * 8000000L / this.bitrate;
  }

  @Override
  public final int getSampleRate() {
      // Reports the bitrate given at construction.
      return averageBitrate;
  }

  @Override
  public final long getDurationUs() {
      return durationUs;
  }
}
