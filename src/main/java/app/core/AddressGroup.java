/*
 * Holds a single address in an immutable one-element list; adding to it throws
 * UnsupportedOperationException.
 */
package app.core;

import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;

/**
 * Addresses that all reach the same server, tried in order.
 */
public final class AddressGroup {
    public final List addresses;

    public AddressGroup(SocketAddress address) {
        this.addresses = Collections.singletonList(address);
    }
}
