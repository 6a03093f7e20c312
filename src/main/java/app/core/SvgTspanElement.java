/*
 * An SVG text-container node for the "tspan" tag that keeps a settable link to its enclosing text
 * root.
 */
package app.core;

public final class SvgTspanElement extends SvgTextContainer implements SvgTextChild {
   public SvgTextRoot parent;

   @Override
   public final SvgTextRoot getParent() {
      return this.parent;
   }

   @Override
   public final String getTagName() {
      return "tspan";
   }
}
