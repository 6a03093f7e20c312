/*
 * Binder callback for one adapter's initialization result: incoming transaction 2 means success,
 * and 3 carries an error message. Each outcome, under the shared lock, records elapsed time and
 * status on the signal source, notifies its listener and init log, publishes an adapter status,
 * and completes the result future with TRUE or FALSE.
 */
package app.core;

import android.os.Parcel;
import android.os.SystemClock;

import java.util.Objects;

public final class AdapterInitCallback extends BinderStub implements AdapterInitListener {
    public final long startTime;
    public final Object lock;
    public final String adapterName;
    public final AdapterStatusBuilder status;
    public final ResultFuture result;
    public final SignalSource signalSource;

    public AdapterInitCallback(long startTime, Object lock, String adapterName, ResultFuture result, SignalSource signalSource, AdapterStatusBuilder status) {
        // The descriptor string names the remote interface that this stub answers for.
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.status = status;
        this.result = result;
        this.signalSource = signalSource;
        // Throws NullPointerException when signalSource is null.
        Objects.requireNonNull(signalSource);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Codes other than 2 and 3 return false and write no reply; handled codes get a reply with
        // no exception written.
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            String message = parcel.readString();
            ParcelChecks.enforceNoDataAvail(parcel);
            onError(message);
        } else {
            onSuccess();
        }
        parcel2.writeNoException();
        return true;
    }

    public final void onError(String message) {
        // Holding the shared lock keeps one adapter's status record, listener call, publish and
        // future completion from interleaving with other holders of the same lock.
        synchronized (this.lock) {
            AppContext appContext = AppContext.instance;
            // Elapsed milliseconds since startTime, narrowed to int; for example, a start at 5000
            // and a callback at 7500 records 2500.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
            SignalSource signalSource = this.signalSource;
            String name = this.adapterName;
            appContext.clock.getClass();
            signalSource.recordAdapterStatus(name, (int) elapsedRealtime, message, false);
            this.signalSource.initListener.onFailure(this.adapterName, "error");
            this.signalSource.initLog.markFailed(this.adapterName, "error");
            StatusPublisher publisher = this.signalSource.statusPublisher;
            AdapterStatusBuilder builder = this.status;
            builder.setDescription(message);
            builder.setReady(false);
            publisher.publish(builder.build());
            this.result.complete(Boolean.FALSE);
        }
    }

    public final void onSuccess() {
        synchronized (this.lock) {
            AppContext appContext = AppContext.instance;
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
            SignalSource signalSource = this.signalSource;
            String name = this.adapterName;
            appContext.clock.getClass();
            signalSource.recordAdapterStatus(name, (int) elapsedRealtime, "", true);
            this.signalSource.initListener.onSuccess(this.adapterName);
            this.signalSource.initLog.markReady(name);
            StatusPublisher publisher = this.signalSource.statusPublisher;
            AdapterStatusBuilder builder = this.status;
            builder.setReady(true);
            publisher.publish(builder.build());
            this.result.complete(Boolean.TRUE);
        }
    }
}
