package app.core;

/**
 * Holds a byte buffer and two {@link Checks} views on it, one of which {@link #select(int)}
 * returns.
 */
public final class BufferSelector {
  /** Returns the secondary view when {@code i} equals 2, otherwise the primary view. */
  public Checks select(int i) {
    // Every index other than 2, including 0 and 1, yields the primary view.
    return StringUtils.valuesEqual(i, 2) ? this.secondary : this.primary;
  }

  /** Byte buffer, 1024 bytes at the start, shared by both views. */
  public final OrderedBytesWriter buffer;

  /** View created with index 0. */
  public final Checks primary;

  /** View created with index 1. */
  public final Checks secondary;

  public BufferSelector() {
    OrderedBytesWriter bufWriter = new OrderedBytesWriter();
    bufWriter.position = 0;
    bufWriter.buffer = new byte[1024];
    this.buffer = bufWriter;
    // The buffer is assigned before the views are built, and each view receives this holder.
    this.primary = new Checks(this, 0);
    this.secondary = new Checks(this, 1);
  }
}
