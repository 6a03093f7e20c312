/*
 * Binds a wrapped IBinder to ServiceInterface, passing binder, descriptor and tag straight to
 * BinderWrapper.
 */
package app.core;

import android.os.IBinder;

public final class ServiceBinder extends BinderWrapper implements ServiceInterface {
    public ServiceBinder(IBinder wrappedBinder, String outerInterfaceDescriptor, int tag) {
        super(wrappedBinder, outerInterfaceDescriptor, tag);
    }
}
