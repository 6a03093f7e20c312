/*
 * Constraint filter whose filterKind picks which constraint field of a spec it tests: 0 charging,
 * 1 battery not low, 2 and 3 network type, anything else storage not low. matches tells whether a
 * spec asks for that constraint; matchesInverse takes the current observed value, a Boolean or a
 * ConnectionState depending on kind, and returns true when the constraint is not met.
 */
package app.core;

import android.os.Build;

public final class FilterPredicate extends FilterBase {
    public final int filterKind;

    public FilterPredicate(FilterParent parent, int i) {
        super(parent);
        this.filterKind = i;
    }

    @Override
    public final boolean matches(DrmCallback spec) {
        switch (this.filterKind) {
            case 0:
                return spec.constraints.requiresCharging;
            case 1:
                return spec.constraints.requiresBatteryNotLow;
            case 2: {
                return spec.constraints.networkType == 2;
            }
            case 3: {
                int i = spec.constraints.networkType;
                // Kind 3 accepts network type 3, and also type 6 on SDK 30 and newer; below 30
                // only 3 matches.
                if (i != 3) {
                    if (Build.VERSION.SDK_INT < 30 || i != 6) {
                        return false;
                    }
                }
                return true;
            }
            default:
                return spec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean matchesInverse(Object obj) {
        boolean booleanValue;
        switch (this.filterKind) {
            case 0:
                booleanValue = ((Boolean) obj).booleanValue();
                return !booleanValue;
            case 1:
                booleanValue = ((Boolean) obj).booleanValue();
                return !booleanValue;
            case 2: {
                ConnectionState state = (ConnectionState) obj;
                // From SDK 26 a connection counts only when it is also validated; older versions
                // check connected alone.
                if (Build.VERSION.SDK_INT >= 26) {
                    return (state.connected && state.validated) ? false : true;
                }
                return !state.connected;
            }
            case 3: {
                ConnectionState state = (ConnectionState) obj;
                if (!state.connected) {
                    return true;
                }
                // A disconnected network returns true; a connected one returns true only if metered.
                return !state.unmetered;
            }
            default:
                booleanValue = ((Boolean) obj).booleanValue();
                return !booleanValue;
        }
    }
}
