/*
 * A singleton InstanceCallback whose accept always throws value converted by
 * StringUtils.toException. og2.a("messagingClientEventExtension") runs once when the class loads.
 */
package app.core;

import app.core.og2;

public final class MessagingExtensionThrower implements InstanceCallback {
   public static final MessagingExtensionThrower INSTANCE = new MessagingExtensionThrower();

   static {
      og2.a("messagingClientEventExtension");
   }

   @Override
   public final void accept(Object value, Object target) {
      throw StringUtils.toException(value);
   }
}
