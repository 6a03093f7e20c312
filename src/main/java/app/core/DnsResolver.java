/*
 * Turns a host name into socket addresses. resolveAddresses asks the platform resolver for every
 * address of the host and wraps each one, with the configured port, in its own AddressGroup. It
 * returns these groups inside a SaveParams. A ProxyDetector is held so that a proxy can be chosen
 * for each address.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Resolves a host name to its address groups, one per address, on the given port. A resolution
 * runs as a TaskRunner5 of kind 16; its FlaggedTask marks the end.
 */
public class DnsResolver {
    /**
     * One logger shared by all resolvers.
     */
    public static final Logger LOGGER = Logger.getLogger(DnsResolver.class.getName());

    public final String host;
    public final int port;
    public final EventSink2 eventSink;
    public final ProxyDetector proxyDetector;
    public boolean resolving;
    public boolean resolved;

    public DnsResolver(String host, int port, EventSink2 eventSink, ProxyDetector proxyDetector) {
        this.host = host;
        this.port = port;
        this.eventSink = eventSink;
        this.proxyDetector = proxyDetector;
    }

    /** The lookup: first the error status (null here), then the address groups, then the config. */
    public SaveParams resolveAddresses() throws IOException {
        List<AddressGroup> groups = new ArrayList<>();
        // getAllByName throws UnknownHostException, which is an IOException, when the host cannot
        // be resolved, so a failed lookup reaches the caller as an exception instead of an empty
        // list.
        for (InetAddress address : InetAddress.getAllByName(host)) {
            // Each address gets its own group, so a host with two addresses yields two groups on
            // the same port.
            groups.add(new AddressGroup(new InetSocketAddress(address, port)));
        }
        SaveParams params = new SaveParams();
        params.second = groups;
        return params;
    }

    /** Finds the proxy to use for an address, or null to connect directly. */
    public interface ProxyDetector {
        ProxiedAddress detect(InetSocketAddress address) throws IOException;
    }
}
