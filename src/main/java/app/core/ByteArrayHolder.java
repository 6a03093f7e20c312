package app.core;

/** A holder of a byte array. */
public final class ByteArrayHolder {

  public final byte[] data;

  public ByteArrayHolder(byte[] data) {
    // The array is kept as is, not copied, so changes to it stay visible through data.
    this.data = data;
  }
}
