/*
 * Binder interface whose DESCRIPTOR turns each '$' into '.' when the class loads.
 */
package app.core;

import android.os.IInterface;

public interface ICustomTabsService extends IInterface {
  static final String DESCRIPTOR =
      "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
