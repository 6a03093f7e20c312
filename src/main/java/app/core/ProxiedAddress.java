/*
 * Immutable pair of a proxy address and the target reached through it.
 */
package app.core;

import java.net.SocketAddress;

/**
 * A target address that is reached through a proxy.
 */
public final class ProxiedAddress extends SocketAddress {
    public final SocketAddress proxyAddress;
    public final SocketAddress targetAddress;

    public ProxiedAddress(SocketAddress proxyAddress, SocketAddress targetAddress) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
    }

    @Override
    public String toString() {
        // Target first: a target t and a proxy p print as "t via p".
        return targetAddress + " via " + proxyAddress;
    }
}
