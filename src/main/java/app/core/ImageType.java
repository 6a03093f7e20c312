package app.core;

/**
 * A type of image.
 */
public enum ImageType {
  /**
   * An image in the SVG format.
   */
  SVG,
  /**
   * An image in any other format.
   */
  OTHER,
  /**
   * Bitmap
   */
  BITMAP,
  /**
   * A format that was not detected (yet).
   */
  UNKNOWN
}
