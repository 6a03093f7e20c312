/*
 * Android binder interface reporting completion, an integer error code or a CardSpec result.
 */
package app.core;

import android.os.IInterface;

public interface ReviewCallback extends IInterface
{
    void onFinished();

    void onError(int errorCode);

    void onResult(CardSpec result);
}
