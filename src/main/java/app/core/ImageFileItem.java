/*
 * BackgroundItem subclass keeping the given uri string as its immutable path.
 */
package app.core;

public final class ImageFileItem extends BackgroundItem {
  public final String path;

  public ImageFileItem(String uri) {
    super(4, "image_file", false);
    this.path = uri;
  }
}
