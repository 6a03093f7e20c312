/*
 * An IRemoteWorker proxy whose binder, descriptor and code are all handled by BinderWrapper.
 */
package app.core;

import android.os.IBinder;

public final class BinderProxy3 extends BinderWrapper implements IRemoteWorker {
   public BinderProxy3(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
