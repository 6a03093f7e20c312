/*
 * Holds the constant DEFAULT_VALUE, set to 0 when the class loads.
 */
package app.core;

public abstract class DefaultConstants {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      new ThreadLocal<>();
   }
}
