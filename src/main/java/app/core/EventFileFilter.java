/*
 * Filters file names by filterType: 0 and 1 accept every name, 2 accepts names starting with
 * "event", and any other value also rejects names ending in "_".
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
   public final int filterType;

   public EventFileFilter(int filterType) {
      this.filterType = filterType;
   }

   @Override
   public final boolean accept(File dir, String name) {
      int type = this.filterType;
      boolean accepted = true;
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               // So "event_7" passes, while "event_7_" and "log_7" fail.
               if (!name.startsWith("event") || name.endsWith("_")) {
                  accepted = false;
               }

               return accepted;
            }

            return name.startsWith("event");
         } else {
            return name.startsWith("");
         }
      } else {
         return name.startsWith("");
      }
   }
}
