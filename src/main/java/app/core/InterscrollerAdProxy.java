/*
 * Wraps a binder as a client proxy for the remote mediation interscroller ad interface named by
 * its descriptor.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class InterscrollerAdProxy extends BinderWrapper implements IInterface {
    public InterscrollerAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd", 3);
    }
}
