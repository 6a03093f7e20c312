/*
 * Binder interface that delivers a single CardSpec result through onResult.
 */
package app.core;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
    void onResult(CardSpec cardSpec);
}
