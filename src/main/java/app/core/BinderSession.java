/*
 * Passes an IBinder, a string and an int to BinderWrapper unchanged.
 */
package app.core;

import android.os.IBinder;

public final class BinderSession extends BinderWrapper {
  public BinderSession(IBinder binder, String s, int i) {
    super(binder, s, i);
  }
}
