/*
 * Listens for telephony display-info changes and reports one of two network-type codes to its
 * monitor. The code is chosen by whether the override type is an NR type.
 */
package app.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * Tells a {@link NetworkMonitor} whether the 4G network it saw is really 5G NSA, from the display
 * info of the telephony service (API 31 and above).
 */
public final class NetworkDisplayCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final int kind;
    public final NetworkMonitor monitor;

    public NetworkDisplayCallback(int kind, NetworkMonitor monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int override = displayInfo.getOverrideNetworkType();
        // Both NR NSA and NR advanced count; any other override, including none, falls to the
        // other branch.
        boolean is5gNsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        // The monitor receives 10 for those NR overrides and 5 otherwise.
        monitor.updateNetworkType(is5gNsa ? 10 : 5);
    }
}
