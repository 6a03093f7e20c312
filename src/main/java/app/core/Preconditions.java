package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Helpers that always throw with the given message. */
public abstract class Preconditions {
  /**
   * No condition is tested here; every call throws.
   */
  public static final void checkArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  public static final void checkState(String message) {
    throw new IllegalStateException(message);
  }

  /** Whether the two are equal; two nulls are. */
  public static boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  public static int compare(int first, int second) {
    return Integer.compare(first, second);
  }

  /** Throws a NullPointerException naming the parameter when its value is null. */
  public static void checkParameterNotNull(String name, Object value) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }

  /** Throws, saying the property was not initialized. */
  public static void fail(String name) {
    throw new IllegalStateException("lateinit property " + name + " has not been initialized");
  }

  public static void checkNamed(String name, Object value) {
    checkParameterNotNull(name, value);
  }

  public static void checkNamedValue(String name, Object value) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }

  public static boolean equal(Object first, Object second) {
    return areEqual(first, second);
  }

  public static void checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }

  /** Throws a NullPointerException naming the parameter when its value is null. */
  public static void checkNotNull(String name, Object value) {
    checkParameterNotNull(name, value);
  }

  /** The same check under the name other callers use. */
  public static void requireNonNull(String name, Object value) {
    checkParameterNotNull(name, value);
  }

  /** Throws a NullPointerException naming the expression when its value is null. */
  public static void checkExpressionNotNull(String expression, Object value) {
    if (value == null) {
      throw new NullPointerException(expression + " must not be null");
    }
  }

  /** Draws the text centred on a square bitmap of the given side, at four fifths of its size. */
  public static Bitmap renderBitmap(int size, CharSequence text) {
    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(size * 0.8f);
    StaticLayout layout =
        StaticLayout.Builder.obtain(text, 0, text.length(), paint, size)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build();
    Canvas canvas = new Canvas(bitmap);
    canvas.translate(0, (size - layout.getHeight()) / 2f);
    layout.draw(canvas);
    return bitmap;
  }

  /** Throws a NullPointerException naming the value when it is null. */
  public static void checkNotNullWithMessage(String name, Object value) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }
}
