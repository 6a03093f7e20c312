/*
 * Unchecked Android runtime exception that only passes its message upward.
 */
package app.core;

import android.util.AndroidRuntimeException;

public final class CacheRuntimeException extends AndroidRuntimeException {
   public CacheRuntimeException(String message) {
      super(message);
   }
}
