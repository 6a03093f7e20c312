/*
 * Applies one setting from a string map to a PersistentStore, chosen by kind: any non-zero kind
 * reads the test-mode flag, and zero reads the gesture. A missing or empty value leaves the store
 * untouched.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;

public final class ConfigMapHandler implements MapHandler {
   public final int kind;
   public final PersistentStore target;

   public ConfigMapHandler(PersistentStore target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void handle(HashMap values) {
      int kind = this.kind;
      if (kind != 0) {
         String testMode = (String)values.get("test_mode_enabled");
         if (!TextUtils.isEmpty(testMode)) {
            PersistentStore store = this.target;
            // Only the exact string "true" enables test mode; any other non-empty value, such as
            // "TRUE" or "1", disables it.
            boolean enabled = testMode.equals("true");
            store.setTestMode(enabled);
         }
      } else {
         String gesture = (String)values.get("gesture");
         if (!TextUtils.isEmpty(gesture)) {
            // hash codes of "flick" and "shake"
            int hash = gesture.hashCode();
            PersistentStore store = this.target;
            if (hash != 97520651) {
               // The equals check keeps another string that happens to share the hash from being
               // taken as a match.
               if (hash == 109399814 && gesture.equals("shake")) {
                  store.setGesture(GestureType.SHAKE, true);
                  return;
               }
            } else if (gesture.equals("flick")) {
               store.setGesture(GestureType.FLICK, true);
               return;
            }

            // Any other non-empty gesture, for example "tap", is stored as NONE.
            store.setGesture(GestureType.NONE, true);
         }
      }
   }
}
