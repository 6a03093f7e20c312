/*
 * Binder callback interface that receives one list in each call.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface BatchCallback extends IInterface {
    void onBatchReceived(List list) throws RemoteException;
}
