/*
 * Pairs a timestamp with a count as one immutable value.
 */
package app.core;

public final class TimestampedCount {
   public final long timestamp;
   public final int count;

   public TimestampedCount(long timestamp, int count) {
      this.timestamp = timestamp;
      this.count = count;
   }
}
