/*
 * Describes an item spanning a start and an end position with a tag, where the end may be left
 * open as Integer.MIN_VALUE and supplied later. equals and hashCode use all four fields, and
 * toRange turns it into an ImmutableRange once an end is known.
 */
package app.core;

public final class MutableRange {
      public final Object item;
      public final int start;

      @Override
      public final int hashCode() {
            Object obj = this.item;
            // Item, start and end are folded with multiplier 31, then the tag's hash is added; a
            // null item counts as 0, but the tag must be non-null.
            int i = (((obj == null ? 0 : obj.hashCode()) * 31 + this.start) * 31 + this.end) * 31;
            return this.tag.hashCode() + i;
      }

      @Override
      public final String toString() {
            return TextBuilders.finishWith(new StringBuilder("MutableRange(item=").append(this.item).append(", start=").append(this.start).append(", end=")
                        .append(this.end).append(", tag="), this.tag, ')');
      }

      @Override
      public final boolean equals(Object other) {
            if (this == other) {
                  return true;
            } else if (!(other instanceof MutableRange)) {
                  return false;
            } else {
                  MutableRange mutableRange = (MutableRange) other;
                  if (!Checks.areEqual(this.item, mutableRange.item)) {
                        return false;
                  } else if (this.start != mutableRange.start) {
                        return false;
                  } else if (this.end != mutableRange.end) {
                        return false;
                  } else {
                        return Checks.areEqual(this.tag, mutableRange.tag);
                  }
            }
      }

      public MutableRange(RangeItem item, int start, int end, int i) {
            // Bit value 4 in the flags leaves the end open as Integer.MIN_VALUE and the tag is
            // empty; e.g. flags 4 with end 9 stores MIN_VALUE, flags 0 stores 9.
            this(start, (i & 4) != 0 ? Integer.MIN_VALUE : end, item, "");
      }
      /**
       * Integer.MIN_VALUE means the end has not been set.
       */
      public int end;
      public final String tag;


      public MutableRange(int start, int end, Object item, String tag) {
            this.item = item;
            this.start = start;
            this.end = end;
            this.tag = tag;
      }

      public final ImmutableRange toRange(int endHint) {
            boolean state;
            // A stored end takes precedence over endHint: end 9 with hint 12 gives 9, while an
            // open end with hint 12 gives 12.
            if (this.end != Integer.MIN_VALUE) {
                  endHint = this.end;
            }
            if (endHint != Integer.MIN_VALUE) {
                  state = true;
            } else {
                  state = false;
            }
            // Reached only when both the stored end and endHint are open, so no end is known;
            // checkState is called with this message.
            if (!state) {
                  Preconditions.checkState("Item.end should be set first");
            }
            return new ImmutableRange(this.start, endHint, this.item, this.tag);
      }
}
