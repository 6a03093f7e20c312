/*
 * Binder-backed interface that reports a display name and an error code.
 */
package app.core;

import android.os.IInterface;

public interface SignInCallback extends IInterface {
  String getDisplayName();

  int getErrorCode();
}
