/*
 * Declares an empty interface that extends IInterface, adding no methods.
 */
package app.core;

import android.os.IInterface;

public interface IRemoteWorker extends IInterface {
}
