/*
 * Abstract BaseElement subtype forwarding both constructor ints unchanged.
 */
package app.core;

public abstract class SizedBase extends BaseElement {
   public SizedBase(int first, int second) {
      super(first, second);
   }
}
