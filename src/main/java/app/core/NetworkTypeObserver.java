/*
 * Pairs a weakly held listener with a source that reads the current network type.
 */
package app.core;

import java.lang.ref.WeakReference;

/**
 * Watches the type of the device's network and tells a listener, held weakly, when it changes.
 */
public final class NetworkTypeObserver {
    /** Reads the current network type. */
    public interface TypeSource {
        int getNetworkType();
    }

    /**
     * The observer does not keep the listener alive; once the listener is collected, get() returns
     * null and there is nobody left to tell.
     */
    public final WeakReference<NetworkTypeListener> listenerRef;
    public final TypeSource typeSource;

    public NetworkTypeObserver(NetworkTypeListener listener, TypeSource typeSource) {
        this.listenerRef = new WeakReference<>(listener);
        this.typeSource = typeSource;
    }
}
