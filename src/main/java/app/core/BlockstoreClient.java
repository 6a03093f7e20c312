/*
 * Describes the remote block-store service to the shared service-client base. It supplies the
 * binder descriptor and start action used to reach the service, a minimum version value, and the
 * features it advertises. It also says how a raw binder becomes a callable proxy, and switches on
 * client telemetry and dynamic lookup. The class keeps no state of its own beyond what the base
 * constructor receives.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class BlockstoreClient extends ServiceClientBase {
    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface rather than a proxy around nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
        // A binder in this same process hands back its local interface. Reusing that object when
        // it already is a proxy avoids wrapping it twice; otherwise a new proxy wraps the binder.
        if (queryLocalInterface instanceof BlockstoreServiceProxy) {
            return (BlockstoreServiceProxy) queryLocalInterface;
        }
        return new BlockstoreServiceProxy(iBinder);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return SuspendUtils.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.blockstore.internal.IBlockstoreService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.blockstore.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    public BlockstoreClient(Context context, Looper looper, int i, ClientConfig clientConfig, ConnectCallback connectCallback, ConnectFailureCallback failureCallback) {
        super(context, looper, i, clientConfig, connectCallback, failureCallback);
    }
}
