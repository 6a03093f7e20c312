/*
 * Declares the calls a host receives for activity lifecycle events, saved state, permission and
 * activity results, and back presses. Extending IInterface lets the interface cross Android binder
 * boundaries.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface IActivityHost extends IInterface {

    void setCallback(ObjectWrapper callback);

    void restoreState(Bundle state);

    void onStart();

    void onResume();

    boolean isReady();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    void saveState(Bundle outState);

    void onBackPressed();

    void onLowMemory();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDetach();
}
