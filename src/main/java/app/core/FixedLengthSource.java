/*
 * Wraps a Source and counts the bytes read through it against an expected length. With
 * enforceLength set, each read is capped to the bytes still expected and returns -1 once all have
 * arrived. Ending the stream short of the length, or reading past it, ends in an IOException.
 */
package app.core;

import java.io.IOException;

public final class FixedLengthSource extends ForwardingSource {
      public final boolean enforceLength;
      public final long expectedLength;
      public long bytesRead;

      public FixedLengthSource(Source source, long j, boolean bl) {
            super(source);
            this.expectedLength = j;
            this.enforceLength = bl;
      }

      @Override
      public final long read(Buffer2 buffer2, long byteCount) {
            Checks.checkNotNullNamed("sink", buffer2);
            long fixedLength = bytesRead;
            long fixedLength2 = expectedLength;
            
            // Once more than expected has been read, later reads ask the wrapped source for zero
            // bytes.
            if (fixedLength > fixedLength2) {
                  byteCount = 0L;
            } else if (enforceLength) {
                  long remaining = fixedLength2 - fixedLength;
                  if (remaining == 0L) return -1L;
                  // E.g. expected 100 with 90 read: a request for 64 becomes 10.
                  byteCount = Math.min(byteCount, remaining);
            }
            
            long bytesRead2 = super.read(buffer2, byteCount);
            long bytesRead3 = bytesRead2;
            // -1 means end of stream and is not added to the count.
            if (bytesRead3 != -1L) {
                  bytesRead += bytesRead3;
            }
            long fixedLength3 = bytesRead;
            
            // Fails when the stream ended before the expected length or the count went past it;
            // otherwise the byte count is returned as is.
            boolean needsFix = fixedLength3 < fixedLength2 && bytesRead3 == -1L
                  || fixedLength3 > fixedLength2;
            if (!needsFix) return bytesRead3;
            
            if (bytesRead3 > 0L && fixedLength3 > fixedLength2) {
                  long keep = buffer2.size - (fixedLength3 - fixedLength2);
                  Buffer2 tmp = new Buffer2();
                  tmp.copyFrom(buffer2);
                  buffer2.copyTo(tmp, keep);
                  tmp.clear();
            }
            
            // The message gives the expected and actual totals, e.g. expected 100 bytes but got
            // 90.
            throw sneakyThrow(new IOException(
                  ViewUtils.longBuilder(fixedLength2, "expected ", " bytes but got ")
                        .append(bytesRead)
                        .toString()
            ));
      }

      // rethrows a checked exception without declaring it
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
      }
}
