/*
 * Captures the arguments of one LoggerRegistry.render call and replays that call each time j is
 * invoked with a composer. The second argument is read as a Number, but its value is ignored.
 */
package app.core;

import app.core.bj7;
import app.core.ho3;
import app.core.nl2;
import app.core.y01;
import app.core.yw2;

public final class PhotoPickerContent extends ho3 implements yw2 {
   public final String title;
   public final Modifier2 modifier;
   public final ParagraphStyler shape;
   public final int elevation;
   public final boolean enabled;
   public final int width;
   public final int height;
   public final int flags;
   @Override
   public final Object j(Object p1, Object p2) {
      y01 composer = (y01) p1;
      ((Number) p2).intValue();
      // The low bit is forced on in the stored flags before nl2.z derives the flags that are
      // passed on.
      int changedFlags = nl2.z(this.flags | 1);
      LoggerRegistry.render(this.title, this.modifier, this.shape, this.elevation, this.enabled, this.width, this.height, composer, changedFlags);
      return bj7.a;
   }
   public PhotoPickerContent(String title, Modifier2 modifier, ParagraphStyler shape, int elevation, boolean enabled, int width, int height, int flags) {
      super(2);
      this.title = title;
      this.modifier = modifier;
      this.shape = shape;
      this.elevation = elevation;
      this.enabled = enabled;
      this.width = width;
      this.height = height;
      this.flags = flags;
   }
}
