/*
 * Wraps another TransformationMethod. When the TextReplacer singleton is in state 1, the
 * delegate's output goes through TextReplacer.process over its whole length. Focus changes are
 * forwarded to the delegate when there is one.
 */
package app.core;

public final class BidiTransformationMethod
    implements android.text.method.TransformationMethod {

  public final android.text.method.TransformationMethod delegate;

  public BidiTransformationMethod(android.text.method.TransformationMethod delegate) {

    this.delegate = delegate;
  }

  @Override
  public CharSequence getTransformation(CharSequence source, android.view.View view) {

    // In the layout editor preview, returns the source unchanged and skips both the delegate and
    // the replacer.
    if (view.isInEditMode()) {
      return source;
    }
    CharSequence output = delegate.getTransformation(source, view);
    // A null result from the delegate is returned as null, without replacement.
    if (output != null && TextReplacer.getInstance().getState() == 1) {

      output =
          TextReplacer
              .getInstance()
              .process(
                  0, output.length(), output, Integer.MAX_VALUE, 0);
    }
    return output;
  }

  @Override
  public void onFocusChanged(
      android.view.View view,
      CharSequence text,
      boolean focused,
      int direction,
      android.graphics.Rect previouslyFocusedRect) {
    if (delegate != null) {
      delegate.onFocusChanged(view, text, focused, direction, previouslyFocusedRect);
    }
  }
}
