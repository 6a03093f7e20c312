/*
 * Wraps the billing service's IBinder and prepares request parcels for it.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

/**
 * The billing service behind a binder: each call is a parcel headed by the service's interface
 * name and sent to remote.
 */
public final class BillingServiceImpl implements BillingService {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public final IBinder remote;

    public BillingServiceImpl(IBinder remote) {
        this.remote = remote;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        // The interface token must lead each parcel because the receiving stub checks it before
        // reading arguments. The caller fills, sends and recycles the parcel.
        parcel.writeInterfaceToken(DESCRIPTOR);
        return parcel;
    }
}
