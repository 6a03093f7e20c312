/*
 * A singleton InstanceCallback whose accept always throws: it converts value with
 * StringUtils.toException and ignores target. og2.a("clsId") runs once when the class loads.
 */
package app.core;

import app.core.og2;

public final class InstanceCallbackThrower implements InstanceCallback {
   public static final InstanceCallbackThrower INSTANCE = new InstanceCallbackThrower();

   static {
      og2.a("clsId");
   }

   @Override
   public final void accept(Object value, Object target) {
      throw StringUtils.toException(value);
   }
}
