/*
 * Maps a playback time to a byte offset for a stream with a fixed, known duration that is always
 * seekable and never live. getSeekPoints turns the time into a position through timeline, then
 * passes that position through SeekMath.interpolate together with the data bounds and the first
 * and last frame offsets.
 */
package app.core;

public final class BitrateSeekMap implements SeekMapSource {
   public final SeekParams timeline;
   public final long durationUs;
   public final long dataStart;
   public final long dataEnd;
   public final long firstFrameOffset;
   public final long lastFrameOffset;

   public BitrateSeekMap(SeekParams timeline, long durationUs, long dataStart, long dataEnd, long firstFrameOffset, long lastFrameOffset) {
      this.timeline = timeline;
      this.durationUs = durationUs;
      this.dataStart = dataStart;
      this.dataEnd = dataEnd;
      this.firstFrameOffset = firstFrameOffset;
      this.lastFrameOffset = lastFrameOffset;
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }

   @Override
   public final boolean isLive() {
      return false;
   }

   @Override
   public final SeekPositionPair getSeekPoints(long timeUs) {
      long position = this.timeline.timeToPosition(timeUs);
      long firstOffset = this.firstFrameOffset;
      long lastOffset = this.lastFrameOffset;
      position = SeekMath.interpolate(position, 0L, this.dataStart, this.dataEnd, firstOffset, lastOffset);
      SeekPosition point = new SeekPosition(timeUs, position);
      // The same point fills both slots of the pair, so a seek lands on one computed offset
      // instead of choosing between two.
      return new SeekPositionPair(point, point);
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }
}
