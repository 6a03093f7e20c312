/*
 * Binder interface for starting permission requests and forwarding activity lifecycle events, new
 * intents and permission results; activities travel wrapped in ObjectWrapper.
 */
package app.core;

import android.content.Intent;
import android.os.IInterface;

public interface PermissionResultListener extends IInterface {
    void attach(ObjectWrapper activity);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(String[] permissions, int[] grantResults, ObjectWrapper activity);

    void startRequest(ObjectWrapper activity, RequestCallback callback);
}
