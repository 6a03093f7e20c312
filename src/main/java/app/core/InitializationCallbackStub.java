/*
 * Binder stub for the ads initialization callback descriptor. dispatchTransaction accepts only
 * transaction code 1, reads a typed list of ParcelableResult from the parcel and passes it to
 * onInitialized. There, kind selects the receiver: 0 hands the list to an EntryCollector, and any
 * other value completes an InitializationManager.
 */
package app.core;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class InitializationCallbackStub extends BinderStub implements InitializationCallbackInterface {
    public final int kind;
    public final Object target;

    public InitializationCallbackStub(int i, Object obj) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onInitialized(List list) {
        ArrayList arrayList;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((EntryCollector) obj).loadEntries(list);
                return;
            default:
                InitializationManager initializationManager = (InitializationManager) obj;
                // Under the lock, the flags flip and the pending callbacks are copied and cleared.
                // Each waiting callback is therefore taken exactly once.
                synchronized (initializationManager.lock) {
                    initializationManager.initializing = false;
                    initializationManager.initialized = true;
                    arrayList = new ArrayList(initializationManager.pendingCallbacks);
                    initializationManager.pendingCallbacks.clear();
                }
                // Statuses are handled and callbacks run after the lock is released, so a callback
                // can call back into the manager without blocking on it.
                InitializationManager.handleStatuses(list);
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ((Callback8) arrayList.get(i2)).onComplete();
                }
                return;
        }
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any code other than 1 returns false, meaning the transaction is not handled here.
        if (i != 1) {
            return false;
        }
        ArrayList createTypedArrayList = parcel.createTypedArrayList(ParcelableResult.CREATOR);
        // Checks that no unread data remains after the list before acting on it.
        ParcelUtil.enforceNoDataAvail(parcel);
        onInitialized(createTypedArrayList);
        parcel2.writeNoException();
        return true;
    }
}
