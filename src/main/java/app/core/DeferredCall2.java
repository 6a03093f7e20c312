/*
 * Stores the arguments of one logEvent call on an OwnerScreen so that call can run later as a
 * Runnable, and run passes every stored value to it unchanged.
 */
package app.core;

import android.os.Bundle;

public final class DeferredCall2 implements Runnable {
   public final String clientId;
   public final String clientName;
   public final long timestamp;
   public final Bundle extras;
   public final boolean flagA;
   public final boolean flagB;
   public final boolean flagC;
   public final OwnerScreen owner;

   public DeferredCall2(OwnerScreen model2, String id, String user, long width, Bundle height, boolean flagA, boolean flagB, boolean flagC) {
      this.clientId = id;
      this.clientName = user;
      this.timestamp = width;
      this.extras = height;
      this.flagA = flagA;
      this.flagB = flagB;
      this.flagC = flagC;
      this.owner = model2;
   }

   /**
    * Reads fields only, so running the same instance twice repeats an identical logEvent call.
    */
   @Override
   public final void run() {
      this.owner.logEvent(this.clientId, this.clientName, this.timestamp, this.extras, this.flagA, this.flagB, this.flagC);
   }
}
