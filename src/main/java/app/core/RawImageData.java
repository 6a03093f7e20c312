/*
 * Immutable holder of a pixel byte array with its width, height, row stride and channel count, all
 * set once in the constructor.
 */
package app.core;

public final class RawImageData {

    public final int channels;

    public final byte[] data;

    public final int height;

    public final int width;
    public final int stride;

    public RawImageData(int type, int width, int height, int stride, int channels, byte[] data) {
    this.width = width;
    this.height = height;
    this.stride = stride;
    this.channels = channels;
    this.data = data;
  }
}
