/*
 * Writes the given content MIME types straight onto the contentMimeTypes field of an EditorInfo.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class InputContentHelper {
  public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
    editorInfo.contentMimeTypes = contentMimeTypes;
  }
}
